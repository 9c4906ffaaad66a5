/*
 * Shows a payment-success screen whose message depends on the "entity" extra: "drug", "MDT" or
 * anything else, including a missing value. For MDT, the message is formatted with the
 * "mdt_patient" extra and an upload action is shown. That action forwards the order number,
 * disease and patient extras to SubmitMedicalHistoryActivity. The title bar's back action closes
 * FirstVisitInfoActivity and InquiryPersonActivity through AppManager before finishing this
 * screen.
 */
package com.ellafen.demo.ui.inquiry;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.ui.followup.FirstVisitInfoActivity;
import com.ellafen.demo.ui.mdt.im.SubmitMedicalHistoryActivity;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.widget.CommonTitleView;
import com.ellafen.demo.widget.PingFangScMediumTextView;

public class PaymentSuccessActivity extends BaseAct {

    @BindView(R.id.ptv_tips)
    PingFangScMediumTextView ptvTips;
    @BindView(R.id.tv_mdt_agreement)
    TextView tvMdtAgreement;
    @BindView(R.id.tv_upload_file)
    TextView tvUploadFile;

    /**
     * With no extras bundle this empty value stays, which leads to the generic order message and a
     * hidden upload action.
     */
    private String type = "";


    @Override
    protected void initEvent() {
        super.initEvent();
        // A bundle without the "entity" key still yields null; the constant-first equals checks
        // below treat null like any unknown type instead of throwing.
        if (this.getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("entity");
        }

        getTitleView().setOnTitleItemClickListener(new CommonTitleView.SimpleOnTitleItemClickListener() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                // Closes the earlier screens in the flow so that leaving this page does not return
                // to them.
                AppManager.get().killActivity(FirstVisitInfoActivity.class);
                AppManager.get().killActivity(InquiryPersonActivity.class);
                finish();
            }
        });

        if ("drug".equals(type)) {
            ptvTips.setText(R.string.tips_drug_pay_success);
        } else if ("MDT".equals(type)) {
            ptvTips.setText(R.string.tips_mdt_pay_success);
            // This formatted text replaces the text set on the line above, so the patient-specific
            // wording is what shows.
            ptvTips.setText(String.format(getResources().getString(R.string.tips_mdt_pay_success_new),
                    getIntent().getStringExtra("mdt_patient")));
        } else {
            ptvTips.setText(R.string.tips_order_pay_success);
        }

        // Only the MDT flow offers the medical-file upload; every other type hides it and leaves
        // no gap.
        tvUploadFile.setVisibility("MDT".equals(type) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @OnClick({R.id.tv_mdt_agreement, R.id.tv_upload_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mdt_agreement:
                UIUtils.startWebActivity("信息的授权以及安全", "https://manage.clinic.example/#/move/?type=PATIENT_AUTHORIZE_SECURITY");
                break;
            case R.id.tv_upload_file://上传病例资料
                // The order number travels under the "entity" key, while disease and patient keep
                // their own key names.
                Intent intent1 = new Intent(this, SubmitMedicalHistoryActivity.class);
                intent1.putExtra("entity", getIntent().getStringExtra("mdt_order_num"));
                intent1.putExtra("mdt_disease", getIntent().getStringExtra("mdt_disease"));
                intent1.putExtra("mdt_patient", getIntent().getStringExtra("mdt_patient"));
                AppManager.get().startActivity(intent1);
                // Finishing here means going back from the upload screen skips this success page.
                finish();
                break;
        }
    }
}
