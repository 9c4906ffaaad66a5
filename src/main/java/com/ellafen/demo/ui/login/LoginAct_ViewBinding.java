/*
 * Binds LoginAct's views by resource id from a root view and routes clicks on six of them to
 * LoginAct.onClick through debounced listeners, then undoes all of it in unbind. The constructor
 * fills the target's fields and keeps its own reference to each clickable view so unbind can
 * detach that listener later. llLoginCode and the two input fields get no listener, so no
 * reference is kept for them. unbind may run only once, because it clears the target that marks
 * the binding as live.
 */
package com.ellafen.demo.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class LoginAct_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Non-null while the bindings are live; unbind nulls it first, so a second call throws.
   */
  private LoginAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the five View
   * fields below.
   */
  private View tvVerifyView;

  private View btnLoginCodeView;

  private View tvLoginQuestionView;

  private View ivWxView;

  private View ivApliayView;

  private View cbSelectView;

  public LoginAct_ViewBinding(LoginAct target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    // The base binding is set up first; unbind reverses the order and calls super last.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    tvVerifyView = view;
    // Debounced against rapid repeat taps; all six clickable views share LoginAct.onClick, which
    // receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_code, "field 'btnLoginCode' and method 'onClick'");
    target.btnLoginCode = Utils.castView(view, R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
    btnLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_question, "field 'tvLoginQuestion' and method 'onClick'");
    target.tvLoginQuestion = Utils.castView(view, R.id.tv_login_question, "field 'tvLoginQuestion'", TextView.class);
    tvLoginQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apliay, "field 'ivApliay' and method 'onClick'");
    target.ivApliay = Utils.castView(view, R.id.iv_apliay, "field 'ivApliay'", ImageView.class);
    ivApliayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener, so unbind only nulls the field.
    target.llLoginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'llLoginCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cb_select' and method 'onClick'");
    target.cb_select = Utils.castView(view, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    cbSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvVerify = null;
    target.btnLoginCode = null;
    target.tvLoginQuestion = null;
    target.ivWx = null;
    target.ivApliay = null;
    target.llLoginCode = null;
    target.cb_select = null;

    // Listeners are removed as well as references dropped, so the views stop holding anonymous
    // classes that capture the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btnLoginCodeView.setOnClickListener(null);
    btnLoginCodeView = null;
    tvLoginQuestionView.setOnClickListener(null);
    tvLoginQuestionView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivApliayView.setOnClickListener(null);
    ivApliayView = null;
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;

    super.unbind();
  }
}
