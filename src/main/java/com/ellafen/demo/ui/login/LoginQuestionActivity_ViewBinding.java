/*
 * Binds LoginQuestionActivity's three inputs and two clickable views from a root view, sends
 * clicks on tvVerify and btnCommit to onViewClicked through debounced listeners, and undoes both
 * in unbind. Only the clickable views are kept in fields of their own, because unbind needs them
 * to remove the listeners. unbind may run once, after construction.
 */
package com.ellafen.demo.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class LoginQuestionActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private LoginQuestionActivity target;

  private View tvVerifyView;

  private View btnCommitView;

  public LoginQuestionActivity_ViewBinding(LoginQuestionActivity target) {
    // Looks views up under the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginQuestionActivity_ViewBinding(final LoginQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", XEditText.class);
    // Both listeners call the same onViewClicked, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginQuestionActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvVerify = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
