/*
 * Looks up the ten report views by id in the given root and assigns them to the consultation
 * report activity's package-visible fields. It attaches no click listeners. unbind nulls the same
 * fields and then lets the base binding clear its own. Construction must run before the activity
 * touches those fields. A second unbind throws.
 */
package com.ellafen.demo.ui.mdt;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.ExtraExpandTextView;
import com.ellafen.demo.widget.KeyValueView;

public class ConsultationReportActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ConsultationReportActivity target;

  public ConsultationReportActivity_ViewBinding(ConsultationReportActivity target) {
    // With no root given, lookups start at the activity window's decor view, which contains the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationReportActivity_ViewBinding(ConsultationReportActivity target, View source) {
    // super runs first so the base activity's bindings are in place before this class binds its
    // own fields.
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist and have the stated type. Otherwise it fails with an
    // error that names the field in the quoted description.
    target.kvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.kv_appointment_time, "field 'kvAppointmentTime'", KeyValueView.class);
    target.kvPatientName = Utils.findRequiredViewAsType(source, R.id.kv_patient_name, "field 'kvPatientName'", KeyValueView.class);
    target.kvPatientSex = Utils.findRequiredViewAsType(source, R.id.kv_patient_sex, "field 'kvPatientSex'", KeyValueView.class);
    target.kvPatientAge = Utils.findRequiredViewAsType(source, R.id.kv_patient_age, "field 'kvPatientAge'", KeyValueView.class);
    target.rcvConsultingDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_consulting_doctor, "field 'rcvConsultingDoctor'", RecyclerView.class);
    target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_doctor, "field 'rcvDoctor'", RecyclerView.class);
    target.etvMdtIntro = Utils.findRequiredViewAsType(source, R.id.etv_mdt_intro, "field 'etvMdtIntro'", ExtraExpandTextView.class);
    target.etvConsultIntro = Utils.findRequiredViewAsType(source, R.id.etv_consult_intro, "field 'etvConsultIntro'", ExtraExpandTextView.class);
    target.etvResult = Utils.findRequiredViewAsType(source, R.id.etv_result, "field 'etvResult'", ExtraExpandTextView.class);
    target.etvSuggestion = Utils.findRequiredViewAsType(source, R.id.etv_suggestion, "field 'etvSuggestion'", ExtraExpandTextView.class);
  }

  @Override
  public void unbind() {
    ConsultationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the exception above rather than nulling
    // fields again.
    this.target = null;

    target.kvAppointmentTime = null;
    target.kvPatientName = null;
    target.kvPatientSex = null;
    target.kvPatientAge = null;
    target.rcvConsultingDoctor = null;
    target.rcvDoctor = null;
    target.etvMdtIntro = null;
    target.etvConsultIntro = null;
    target.etvResult = null;
    target.etvSuggestion = null;

    // The base class is cleared last, after every field this subclass owns.
    super.unbind();
  }
}
