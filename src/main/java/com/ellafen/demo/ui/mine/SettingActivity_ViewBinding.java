/*
 * Binds SettingActivity to its layout. The cache row is stored in the activity's field and, along
 * with the third-party, account-removal and logout views, is wired to onViewClicked through
 * debouncing listeners. Each clickable view is also kept here so unbind can detach its listener
 * after clearing the field. A second unbind throws.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class SettingActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private SettingActivity target;

  private View viewKvClearCache;

  private View viewKvThirdBind;

  private View viewKvDestroyId;

  private View viewBtnLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root view, lookups run under the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The cache row is the only view that is also a field. findRequiredView throws if an ID is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.kv_clear_cache, "field 'kvClearCache' and method 'onViewClicked'");
    target.kvClearCache = Utils.castView(view, R.id.kv_clear_cache, "field 'kvClearCache'", KeyValueView.class);
    viewKvClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are click sources only; their references are held just for unbind.
    view = Utils.findRequiredView(source, R.id.kv_third_bind, "method 'onViewClicked'");
    viewKvThirdBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_destroy_id, "method 'onViewClicked'");
    viewKvDestroyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag: null means unbind already ran.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvClearCache = null;

    viewKvClearCache.setOnClickListener(null);
    viewKvClearCache = null;
    viewKvThirdBind.setOnClickListener(null);
    viewKvThirdBind = null;
    viewKvDestroyId.setOnClickListener(null);
    viewKvDestroyId = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;

    super.unbind();
  }
}
