/*
 * Shows a consultation report for the order number in the "entity" extra, in one of two layouts.
 * When the report is an image, it shows that image and the signatures in the image layout, and a
 * tap previews the image. Otherwise it fills the written fields and the second signature layout.
 * Either way, one signature adapter is built from signList.
 */
package com.ellafen.demo.ui.mdt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LookReportActivity extends BaseMvpAct<LookReportView, LookReportPresenter>
        implements LookReportView {
    LinearLayout llImg;
    ImageView ivImg;
    TagFlowLayout tagSignImg;
    KeyValueView kvTime;
    TextView tvPatientName;
    KeyValueView kvPatientSex;
    KeyValueView kvPatientAge;
    TextView tvConsultationRequest;
    TextView tvInspectionReport;
    TextView tvMedical;
    TagFlowLayout tagSign;
    TextView tvSummary;
    TextView tvDiagnosisResult;
    TextView tvTreatmentPlan;
    LinearLayout llWrite;

    private String orderNum;
    /**
     * Stays null until an image report arrives. After that it holds the report URL as its only
     * entry.
     */
    private List<String> imageData;

    @Override
    public void requestData() {
        super.requestData();
        getPresenter().getConsultationReportData(orderNum);
    }

    @Override
    protected void initEvent() {
        orderNum = getIntent().getStringExtra("entity");
    }

    @Override
    public LookReportPresenter createPresenter() {
        return new LookReportPresenter();
    }

    @Override
    public void setReportData(ConsultationReportEntity report) {
        // isImg decides which container is visible. Exactly one of the two is shown.
        llImg.setVisibility(report.isImg() ? View.VISIBLE : View.GONE);
        llWrite.setVisibility(report.isImg() ? View.GONE : View.VISIBLE);
        // A single adapter is built before the branch and attached to whichever tag layout is
        // visible. Each signature string is loaded into an inflated item_sign image.
        final TagAdapter<String> tagAdapter = new TagAdapter<String>(report.signList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ImageView itemImg = (ImageView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sign, parent, false);
                GlideUtils.setUpAHeadDefaultImage(itemImg, s);
                return itemImg;
            }
        };
        if (report.isImg()) {
            GlideUtils.setUpDefaultImage(ivImg, report.reportUrl);
            tagSignImg.setAdapter(tagAdapter);
            // A fresh one-item list is built on each image report, so preview index 0 is always
            // the current report URL.
            imageData = new ArrayList<>();
            imageData.add(report.reportUrl);
        } else {
            // The written-report fields are filled only in this branch. The image layout's views
            // are left untouched here.
            kvTime.setValueText(report.mdtAppointmentTime);
            tvPatientName.setText(report.sickName);
            kvPatientSex.setValueText(report.sexName);
            kvPatientAge.setValueText(report.age);
            tvConsultationRequest.setText(report.demand);
            tvInspectionReport.setText(report.checkup);
            tvMedical.setText(report.medicalHistorySummary);
            tvSummary.setText(report.consultationSummary);
            tvDiagnosisResult.setText(report.diagnosisResults);
            tvTreatmentPlan.setText(report.treatmentPlan);
            tagSign.setAdapter(tagAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_report;
    }

    /**
     * Opens the preview at index 0 of imageData. That is the report image once an image report has
     * loaded, and imageData is still null before then.
     */
    public void onViewClicked() {
        DialogManager.startPreviewDialog(0, imageData);
    }
}
