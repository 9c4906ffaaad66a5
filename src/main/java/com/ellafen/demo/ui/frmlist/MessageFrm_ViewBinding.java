/*
 * Binds MessageFrm's system-message and order-message views from a source view into the fragment's
 * fields, then wires both message rows to one click handler. The constructor fills the fields in
 * order and keeps the two clickable row views so unbind can detach their listeners later. unbind
 * nulls every field it set, removes both listeners and then hands off to the base binding, so it
 * can run only once per instance.
 */
package com.ellafen.demo.ui.frmlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class MessageFrm_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MessageFrm target;

  /**
   * Kept only so unbind can remove the click listener from the system row.
   */
  private View systemMsgLayoutView;

  private View orderMsgLayoutView;

  @UiThread
  public MessageFrm_ViewBinding(final MessageFrm target, View source) {
    super(target, source);

    this.target = target;

    target.textSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.text_sys_msg_title, "field 'textSysMsgTitle'", TextView.class);
    target.textSysContent = Utils.findRequiredViewAsType(source, R.id.text_sys_content, "field 'textSysContent'", TextView.class);
    target.textSysTime = Utils.findRequiredViewAsType(source, R.id.text_sys_time, "field 'textSysTime'", TextView.class);
    View view;
    // The lookup throws if the id is missing, so this layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.layout_system_msg, "field 'layoutSystemMsg' and method 'onViewClicked'");
    target.layoutSystemMsg = Utils.castView(view, R.id.layout_system_msg, "field 'layoutSystemMsg'", RelativeLayout.class);
    systemMsgLayoutView = view;
    // Both rows call the same onViewClicked, so the fragment must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textOrderTitle = Utils.findRequiredViewAsType(source, R.id.text_order_title, "field 'textOrderTitle'", TextView.class);
    target.textOrderContent = Utils.findRequiredViewAsType(source, R.id.text_order_content, "field 'textOrderContent'", TextView.class);
    target.textOrderTime = Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'textOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_msg, "field 'layoutOrderMsg' and method 'onViewClicked'");
    target.layoutOrderMsg = Utils.castView(view, R.id.layout_order_msg, "field 'layoutOrderMsg'", RelativeLayout.class);
    orderMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewSysCircle = Utils.findRequiredView(source, R.id.view_sys_circle, "field 'viewSysCircle'");
    target.viewOrderCircle = Utils.findRequiredView(source, R.id.view_order_circle, "field 'viewOrderCircle'");
  }

  @Override
  public void unbind() {
    MessageFrm target = this.target;
    // A second unbind call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSysMsgTitle = null;
    target.textSysContent = null;
    target.textSysTime = null;
    target.layoutSystemMsg = null;
    target.textOrderTitle = null;
    target.textOrderContent = null;
    target.textOrderTime = null;
    target.layoutOrderMsg = null;
    target.viewSysCircle = null;
    target.viewOrderCircle = null;

    // Listeners are detached before the view references are dropped, so the rows no longer hold
    // handlers that reference the fragment.
    systemMsgLayoutView.setOnClickListener(null);
    systemMsgLayoutView = null;
    orderMsgLayoutView.setOnClickListener(null);
    orderMsgLayoutView = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
