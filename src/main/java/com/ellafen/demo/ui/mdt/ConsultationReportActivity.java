/*
 * Shows a consultation report for the order number passed in the "entity" extra. initEvent reads
 * that number and attaches one doctor adapter to each of two lists. requestData asks the presenter
 * for the report. The presenter then calls setReportData, which fills the key-value rows, both
 * doctor lists and the four expandable text sections.
 */
package com.ellafen.demo.ui.mdt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.ui.adapter.MdtDoctorAdapter;
import com.ellafen.demo.widget.ExtraExpandTextView;
import com.ellafen.demo.widget.KeyValueView;

public class ConsultationReportActivity extends BaseMvpAct<ConsultationReportView, ConsultationReportPresenter>
        implements ConsultationReportView {
    /**
     * These view fields are assigned by ConsultationReportActivity_ViewBinding and reset to null
     * by its unbind.
     */
    KeyValueView kvAppointmentTime;
    KeyValueView kvPatientName;
    KeyValueView kvPatientSex;
    KeyValueView kvPatientAge;
    RecyclerView rcvConsultingDoctor;
    RecyclerView rcvDoctor;
    ExtraExpandTextView etvMdtIntro;
    ExtraExpandTextView etvConsultIntro;
    ExtraExpandTextView etvResult;
    ExtraExpandTextView etvSuggestion;
    private MdtDoctorAdapter consultationAdapter, doctorAdapter;
    /**
     * Set in initEvent and read in requestData. It is null when the intent carries no "entity"
     * extra, and that null is passed straight to the request.
     */
    private String orderNum;

    @Override
    protected void initEvent() {
        orderNum = getIntent().getStringExtra("entity");
        rcvDoctor.setLayoutManager(new LinearLayoutManager(this));
        rcvConsultingDoctor.setLayoutManager(new LinearLayoutManager(this));
        // Each list gets its own adapter instance because the two lists hold different doctor
        // sets.
        consultationAdapter = new MdtDoctorAdapter();
        doctorAdapter = new MdtDoctorAdapter();
        consultationAdapter.bindToRecyclerView(rcvConsultingDoctor);
        doctorAdapter.bindToRecyclerView(rcvDoctor);
    }

    @Override
    public void requestData() {
        super.requestData();
        getPresenter().getConsultationReportData(orderNum);
    }

    @Override
    public ConsultationReportPresenter createPresenter() {
        return new ConsultationReportPresenter();
    }

    @Override
    public void setReportData(ConsultationReportEntity report) {
        kvAppointmentTime.setValueText(report.mdtAppointmentTime);
        kvPatientName.setValueText(report.sickName);
        kvPatientSex.setValueText(report.sexName);
        kvPatientAge.setValueText(report.age);
        // Consulting doctors fill the rcvConsultingDoctor list and attending doctors fill the
        // rcvDoctor list. setNewData replaces each list's contents on every call.
        consultationAdapter.setNewData(report.consultationDoctor);
        doctorAdapter.setNewData(report.attendingDoctor);
        etvMdtIntro.setContent(report.medicalHistorySummary);
        etvConsultIntro.setContent(report.consultationSummary);
        etvResult.setContent(report.diagnosisResults);
        etvSuggestion.setContent(report.treatmentPlan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_report;
    }
}
