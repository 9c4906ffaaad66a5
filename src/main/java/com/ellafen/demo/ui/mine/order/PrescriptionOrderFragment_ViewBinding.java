/*
 * Binds the fragment's recycler field to the view with the common recycler id, and clears it on
 * unbind.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class PrescriptionOrderFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PrescriptionOrderFragment target;

  @UiThread
  public PrescriptionOrderFragment_ViewBinding(PrescriptionOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if the layout lacks the id or the view is not a
    // RecyclerView.
    target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.rcv_common, "field 'rcvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrescriptionOrderFragment target = this.target;
    // Stops a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCommon = null;

    super.unbind();
  }
}
