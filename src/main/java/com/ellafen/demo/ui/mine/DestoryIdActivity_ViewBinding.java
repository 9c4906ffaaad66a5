/*
 * Connects DestoryIdActivity's widget fields and click handling to views found under a source
 * view, using ButterKnife helpers. The one-argument constructor uses the window's decor view as
 * that source. Three views forward clicks to onViewClicked through debouncing listeners. unbind
 * undoes every assignment and then delegates to the parent binding.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DestoryIdActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private DestoryIdActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View tvVerifyView;
  private View textSignificanceRemindView;
  private View btnConsentView;

  public DestoryIdActivity_ViewBinding(DestoryIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DestoryIdActivity_ViewBinding(final DestoryIdActivity target, View source) {
    // The parent binding sets up its own views before this class assigns its fields.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field in the quoted text.
    target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'tv_phone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", XEditText.class);
    View view;
    // This view is both a field and a click target, so it is found once and then cast to
    // VerifyTextView.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    tvVerifyView = view;
    // The debouncing listener suppresses a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No field is kept for this view; it only forwards clicks.
    view = Utils.findRequiredView(source, R.id.text_significance_remind, "method 'onViewClicked'");
    textSignificanceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_consent, "method 'onViewClicked'");
    btnConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DestoryIdActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCause = null;
    target.tv_phone = null;
    target.etVerifyCode = null;
    target.tvVerify = null;

    // Removing the listeners drops the views' reference back to the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    textSignificanceRemindView.setOnClickListener(null);
    textSignificanceRemindView = null;
    btnConsentView.setOnClickListener(null);
    btnConsentView = null;

    // The parent is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
