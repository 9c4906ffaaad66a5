/*
 * Finds the address screen's RecyclerView and add button, assigns them to the activity's fields,
 * and sends add-button clicks to the activity's onViewClicked. unbind clears the fields and the
 * click listener. The one-argument constructor searches the window's decor view. unbind may run
 * only once, because a second call throws.
 */
package com.ellafen.demo.ui.mine.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class AddressListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private AddressListActivity target;

  /**
   * Holds the button after its field on the activity has been nulled, so unbind can still remove
   * the click listener from it.
   */
  private View btnAddPersonView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
    // A missing id throws here, and the message names both the field and the click method that
    // need this view.
    view = Utils.findRequiredView(source, R.id.btn_add_person, "field 'btnAddPerson' and method 'onViewClicked'");
    target.btnAddPerson = Utils.castView(view, R.id.btn_add_person, "field 'btnAddPerson'", FrameLayout.class);
    btnAddPersonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks and passes only one of them on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Nulling target before any other cleanup means a second unbind throws here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAddress = null;
    target.btnAddPerson = null;

    btnAddPersonView.setOnClickListener(null);
    btnAddPersonView = null;

    // The base bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
