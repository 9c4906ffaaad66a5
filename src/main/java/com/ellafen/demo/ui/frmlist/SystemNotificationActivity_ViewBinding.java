/*
 * Binds SystemNotificationActivity's recycler view from a root view and clears it on unbind. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.ellafen.demo.ui.frmlist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class SystemNotificationActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private SystemNotificationActivity target;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id.
    target.rcvSysNoti = Utils.findRequiredViewAsType(source, R.id.rcv_sys_noti, "field 'rcvSysNoti'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNotificationActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSysNoti = null;

    super.unbind();
  }
}
