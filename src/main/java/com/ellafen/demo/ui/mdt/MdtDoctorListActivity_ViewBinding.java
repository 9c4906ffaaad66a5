/*
 * Binds the doctor list screen's search box and three RecyclerViews from a root view into
 * MdtDoctorListActivity's fields. Every lookup is required, so a missing id or a view of another
 * type throws. No click handlers are wired, so unbind only nulls the fields before unbinding the
 * base. unbind throws if called a second time.
 */
package com.ellafen.demo.ui.mdt;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class MdtDoctorListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private MdtDoctorListActivity target;

  public MdtDoctorListActivity_ViewBinding(MdtDoctorListActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MdtDoctorListActivity_ViewBinding(MdtDoctorListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", XEditText.class);
    target.rcvDisease = Utils.findRequiredViewAsType(source, R.id.rcv_disease, "field 'rcvDisease'", RecyclerView.class);
    target.rcvDiseaseTag = Utils.findRequiredViewAsType(source, R.id.rcv_disease_tag, "field 'rcvDiseaseTag'", RecyclerView.class);
    target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_doctor, "field 'rcvDoctor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MdtDoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rcvDisease = null;
    target.rcvDiseaseTag = null;
    target.rcvDoctor = null;

    super.unbind();
  }
}
