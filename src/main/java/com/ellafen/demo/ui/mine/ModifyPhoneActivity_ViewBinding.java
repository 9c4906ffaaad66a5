/*
 * Binds the phone field, code field and verify-code view of ModifyPhoneActivity and sends taps on
 * the verify-code view to its onViewClicked. unbind reverses both steps and then lets the base
 * activity binding clear its own views.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ModifyPhoneActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ModifyPhoneActivity target;

  private View tvVerifyCodeClickView;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", XEditText.class);
    // The verify-code view is both stored on the target and used as the click source. Its id is
    // written in camel case, unlike the other two.
    view = Utils.findRequiredView(source, R.id.tvVerifyCode, "field 'tvVerifyCode' and method 'onViewClicked'");
    target.tvVerifyCode = Utils.castView(view, R.id.tvVerifyCode, "field 'tvVerifyCode'", VerifyTextView.class);
    tvVerifyCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;

    // The listener is removed through the binding's own reference, since the target's field was
    // nulled just above.
    tvVerifyCodeClickView.setOnClickListener(null);
    tvVerifyCodeClickView = null;

    super.unbind();
  }
}
