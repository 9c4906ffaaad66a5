/*
 * Looks up the search screen's views by id into HomeSearchActivity's fields and makes the cancel
 * text call onViewClicked(); unbind clears them again. The one-argument constructor binds against
 * the window's decor view, so the activity's layout must already be set. Each lookup throws if a
 * view is missing or has the wrong type. Calling unbind a second time throws.
 */
package com.ellafen.demo.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private HomeSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvCancelView;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    // The base binding runs first, on the same root view.
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tagHot'", TagFlowLayout.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagFlowLayout.class);
    target.containerTag = Utils.findRequiredViewAsType(source, R.id.container_tag, "field 'containerTag'", LinearLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debounced like the other bindings. The tapped view is discarded because onViewClicked takes
    // no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.rcvSearchDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_search_doctor, "field 'rcvSearchDoctor'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    // The field named empty maps to the lce_empty id, not to an id of the same name.
    target.empty = Utils.findRequiredViewAsType(source, R.id.lce_empty, "field 'empty'", RelativeLayout.class);
    target.nsv_container = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsv_container'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tagHot = null;
    target.tagHistory = null;
    target.containerTag = null;
    target.rcvSearch = null;
    target.tvCancel = null;
    target.tvDisease = null;
    target.tvDoctor = null;
    target.rcvSearchDoctor = null;
    target.llSearchResult = null;
    target.empty = null;
    target.nsv_container = null;

    // Detaching the listener drops the view's reference to the anonymous class, and through it to
    // the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
