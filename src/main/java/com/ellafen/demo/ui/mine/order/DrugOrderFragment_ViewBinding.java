/*
 * Binds the list view of DrugOrderFragment from the inflated layout into its rcvCommon field and
 * clears it again on unbind.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class DrugOrderFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private DrugOrderFragment target;

  public DrugOrderFragment_ViewBinding(DrugOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.rcv_common, "field 'rcvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrugOrderFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCommon = null;

    super.unbind();
  }
}
