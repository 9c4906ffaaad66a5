/*
 * Binds the phone field, the verify-code field and the verify text view from the inflated layout
 * onto the login-binding activity. Taps on the verify view are debounced and sent to the
 * activity's onViewClicked. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind clears every bound field and the listener, and may run only once.
 */
package com.ellafen.demo.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ThirdLoginBindActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ThirdLoginBindActivity target;

  private View viewTvVerify;

  public ThirdLoginBindActivity_ViewBinding(ThirdLoginBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginBindActivity_ViewBinding(final ThirdLoginBindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", XEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    // Kept here so unbind can still detach the listener after the activity's tvVerify field has
    // been nulled.
    viewTvVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second unbind call throw instead of clearing
    // twice.
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvVerify = null;

    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;

    super.unbind();
  }
}
