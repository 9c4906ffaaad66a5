/*
 * Binds the four child views of an InquiryItemView by id, requiring each one to exist and to have
 * the declared ImageView or TextView type, and nulls them on unbind. The one-argument constructor
 * uses the view itself as the lookup root.
 */
package com.ellafen.demo.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.demo.R;

public class InquiryItemView_ViewBinding implements Unbinder {
  private InquiryItemView target;

  public InquiryItemView_ViewBinding(InquiryItemView target) {
    this(target, target);
  }

  public InquiryItemView_ViewBinding(InquiryItemView target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivInquiry = Utils.findRequiredViewAsType(source, R.id.iv_inquiry, "field 'ivInquiry'", ImageView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.tvInquiryDesc = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_desc, "field 'tvInquiryDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryItemView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching an
    // already unbound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivInquiry = null;
    target.tvInquiryName = null;
    target.tvInquiryDesc = null;
  }
}
