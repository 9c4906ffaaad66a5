/*
 * Binds SubmitOrderActivity's fields to the views of its layout by id. Taps on the pay button and
 * on both payment radio buttons all go to the single onViewClicked(View) handler, which tells them
 * apart by the clicked view's id. The constructor runs the base class binding first, then fills
 * each field, and every lookup throws if the id is missing or the view has the wrong type. unbind
 * nulls every field and detaches the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.ellafen.demo.ui.mdt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class SubmitOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private SubmitOrderActivity target;

  /**
   * The three clickable views are held separately so unbind can still remove their listeners after
   * the activity fields are nulled.
   */
  private View tvPayNowView;

  private View rbWeixinView;

  private View rbAlipayView;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // The single-argument form searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivDisease = Utils.findRequiredViewAsType(source, R.id.iv_disease, "field 'ivDisease'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMdt = Utils.findRequiredViewAsType(source, R.id.tv_mdt, "field 'tvMdt'", TextView.class);
    target.kvPatientName = Utils.findRequiredViewAsType(source, R.id.kv_patient_name, "field 'kvPatientName'", KeyValueView.class);
    target.kvPatientAge = Utils.findRequiredViewAsType(source, R.id.kv_patient_age, "field 'kvPatientAge'", KeyValueView.class);
    target.kvPatientSex = Utils.findRequiredViewAsType(source, R.id.kv_patient_sex, "field 'kvPatientSex'", KeyValueView.class);
    target.kvPatientCardType = Utils.findRequiredViewAsType(source, R.id.kv_patient_card_type, "field 'kvPatientCardType'", KeyValueView.class);
    target.kvPatientCardNum = Utils.findRequiredViewAsType(source, R.id.kv_patient_card_num, "field 'kvPatientCardNum'", KeyValueView.class);
    target.kvPrice = Utils.findRequiredViewAsType(source, R.id.kv_price, "field 'kvPrice'", KeyValueView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    tvPayNowView = view;
    // Passing p0 on lets onViewClicked switch on the view's id. The debouncing listener ignores
    // further taps until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weixin, "field 'rbWeixin' and method 'onViewClicked'");
    target.rbWeixin = Utils.castView(view, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    rbWeixinView = view;
    // Uses the same handler as the pay button; the rb_weixin id selects WeChat there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    rbAlipayView = view;
    // Uses the same handler again; the rb_alipay id selects Alipay there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDisease = null;
    target.tvName = null;
    target.tvMdt = null;
    target.kvPatientName = null;
    target.kvPatientAge = null;
    target.kvPatientSex = null;
    target.kvPatientCardType = null;
    target.kvPatientCardNum = null;
    target.kvPrice = null;
    target.tvPayNow = null;
    target.rbWeixin = null;
    target.rbAlipay = null;

    // Listeners are cleared through the stored views, because the matching activity fields were
    // already set to null above.
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    rbWeixinView.setOnClickListener(null);
    rbWeixinView = null;
    rbAlipayView.setOnClickListener(null);
    rbAlipayView = null;

    super.unbind();
  }
}
