/*
 * Binds the hospital list screen's search box, location label, list and container to their layout
 * views. It also sends debounced taps on the location label to onViewClicked, which opens the city
 * dialog. Unbind clears these and may run once.
 */
package com.ellafen.demo.ui.followup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class HospitalListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private HospitalListActivity target;

  private View locationClickView;

  public HospitalListActivity_ViewBinding(HospitalListActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalListActivity_ViewBinding(final HospitalListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", XEditText.class);
    View view;
    // The location label is looked up once so the same view is both stored in the field and given
    // the listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HospitalListActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvLocation = null;
    target.rcvData = null;
    target.llContainer = null;

    // Detaching the listener drops the view's reference to the activity.
    locationClickView.setOnClickListener(null);
    locationClickView = null;

    super.unbind();
  }
}
