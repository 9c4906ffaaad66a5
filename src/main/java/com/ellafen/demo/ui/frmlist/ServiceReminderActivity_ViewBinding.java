/*
 * Binds ServiceReminderActivity's recycler view from a root view and clears it again on unbind.
 */
package com.ellafen.demo.ui.frmlist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ServiceReminderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ServiceReminderActivity target;

  @UiThread
  public ServiceReminderActivity_ViewBinding(ServiceReminderActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceReminderActivity_ViewBinding(ServiceReminderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id.
    target.rcvSysNoti = Utils.findRequiredViewAsType(source, R.id.rcv_sys_noti, "field 'rcvSysNoti'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceReminderActivity target = this.target;
    // Fails on a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSysNoti = null;

    super.unbind();
  }
}
