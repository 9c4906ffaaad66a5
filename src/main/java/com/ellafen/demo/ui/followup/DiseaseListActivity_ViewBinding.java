/*
 * Binds DiseaseListActivity's fields, including the lce_empty panel, to views under a root and
 * clears them on unbind. tv_location clicks reach onViewClicked through a debouncing listener.
 * Each lookup throws if its id is missing, so the layout must define all four ids. unbind may run
 * only once.
 */
package com.ellafen.demo.ui.followup;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DiseaseListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private DiseaseListActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field is nulled.
   */
  private View tvLocationView;

  @UiThread
  public DiseaseListActivity_ViewBinding(DiseaseListActivity target) {
    // The decor view is the root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseListActivity_ViewBinding(final DiseaseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", XEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // Debouncing stops a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
    // The activity changes this panel's visibility in initEvent, so it must be bound before
    // initEvent runs.
    target.empty = Utils.findRequiredViewAsType(source, R.id.lce_empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseListActivity target = this.target;
    // A repeated unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvLocation = null;
    target.rcvData = null;
    // Nulling the panel too means initEvent's listeners must not fire after unbind.
    target.empty = null;

    // Detaching the listener drops the view's reference to the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    // The base class is released after this class's own bindings.
    super.unbind();
  }
}
