/*
 * Binds the order list fragment's RecyclerView to its rcvCommon field after the base binding runs,
 * and clears that field in unbind before calling the base unbind. A second unbind call throws
 * IllegalStateException.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class InquiryOrderFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private InquiryOrderFragment target;

  public InquiryOrderFragment_ViewBinding(InquiryOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.rcv_common, "field 'rcvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCommon = null;

    super.unbind();
  }
}
