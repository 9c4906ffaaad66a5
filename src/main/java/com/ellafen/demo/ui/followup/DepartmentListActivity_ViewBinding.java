/*
 * Connects DepartmentListActivity's view fields to views under a root view and clears them again.
 * The constructor runs the base binding first, then looks up each id, and fails if an id is
 * missing. It also sends tv_location clicks to onViewClicked through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.ellafen.demo.ui.followup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DepartmentListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private DepartmentListActivity target;

  /**
   * Held separately because unbind nulls the activity's field but still needs the view to remove
   * its listener.
   */
  private View tvLocationView;

  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentListActivity_ViewBinding(final DepartmentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", XEditText.class);
    // A single lookup serves both the field and the click target.
    View view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops a rapid repeat tap, so one burst of taps produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentListActivity target = this.target;
    // A second unbind finds target null and throws, so every binding must be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so even a partly finished unbind counts as
    // done.
    this.target = null;

    target.tvSearch = null;
    target.tvLocation = null;
    target.rcvData = null;

    // Removing the listener breaks the view's reference to the activity held by the anonymous
    // class.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
