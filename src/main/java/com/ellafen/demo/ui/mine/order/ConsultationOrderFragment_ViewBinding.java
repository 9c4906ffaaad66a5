/*
 * Binds the fragment's rcvCommon to R.id.rcv_common after the base bindings; unbind clears the
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class ConsultationOrderFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private ConsultationOrderFragment target;

  public ConsultationOrderFragment_ViewBinding(ConsultationOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView.
    target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.rcv_common, "field 'rcvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCommon = null;

    super.unbind();
  }
}
