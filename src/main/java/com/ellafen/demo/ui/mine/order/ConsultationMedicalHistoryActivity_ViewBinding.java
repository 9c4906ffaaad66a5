/*
 * Finds kvName, kvMdt and rcvHistory in the activity's layout and assigns them, and unbind nulls
 * them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has another type, and the error
 * message names the quoted field.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class ConsultationMedicalHistoryActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Holds the activity until unbind, and null afterwards marks the binding as cleared.
   */
  private ConsultationMedicalHistoryActivity target;

  public ConsultationMedicalHistoryActivity_ViewBinding(ConsultationMedicalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationMedicalHistoryActivity_ViewBinding(ConsultationMedicalHistoryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.kvName = Utils.findRequiredViewAsType(source, R.id.kv_name, "field 'kvName'", KeyValueView.class);
    target.kvMdt = Utils.findRequiredViewAsType(source, R.id.kv_mdt, "field 'kvMdt'", KeyValueView.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultationMedicalHistoryActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvName = null;
    target.kvMdt = null;
    target.rcvHistory = null;

    // The base class's bindings are released after this class's own fields.
    super.unbind();
  }
}
