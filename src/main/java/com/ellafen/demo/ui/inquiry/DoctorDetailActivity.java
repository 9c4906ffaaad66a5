/*
 * Shows one doctor's details and starts an inquiry with that doctor. initEvent takes the doctor id
 * from the "id" extra, requestData sends it to getDoctorDetail, and the success callback stores
 * the entity and fills the views through setData. The three inquiry items act as one exclusive
 * choice that sets inquiryType. The start button hands the stored entity, that type and the fixed
 * order type "VISIT" to InquiryPersonActivity.
 */
package com.ellafen.demo.ui.inquiry;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqId;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.InquiryDoctorDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.ExtraExpandTextView;
import com.ellafen.demo.widget.InquiryItemView;
import com.ellafen.demo.widget.KeyValueView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * desc   : 医生详情
 */
public class DoctorDetailActivity extends BaseAct {

    /**
     * View fields stay package-visible because DoctorDetailActivity_ViewBinding assigns them from
     * the layout and nulls them in unbind.
     */
    TextView tvStartInquiry;
    TextView tvDoctorName;
    TextView tvJobTitle;
    CircleImageView civHead;
    TextView tvDoctorInfo;
    KeyValueView kvAdmissions;
    KeyValueView kvPraiseRate;
    TextView tvIntroduction;
    TagFlowLayout tagHot;
    ExtraExpandTextView etv;
    InquiryItemView inquiryImage;
    InquiryItemView inquiryPhone;
    InquiryItemView inquiryVideo;
    /**
     * Null until getDoctorDetail succeeds; onViewClicked forwards whatever it holds as the
     * "entity" extra.
     */
    private InquiryDoctorDetailEntity inquiryDoctorDetailEntity;
    private String id;
    private String inquiryType = "IMAGE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initEvent() {
        // Null when the starter put no "id" extra; InquiryOnLineActivity.onItemClick supplies the
        // doctor's id here.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void requestData() {
        super.requestData();
        // Only onSuccess is overridden here, so after a failed request the views keep their layout
        // defaults and the entity stays null.
        Api.getInstanceService().getDoctorDetail(ReqId.create(id))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<InquiryDoctorDetailEntity>() {
                    @Override
                    public void onSuccess(InquiryDoctorDetailEntity entity) {
                        inquiryDoctorDetailEntity = entity;
                        setData(entity);
                    }
                });
    }

    private void setData(InquiryDoctorDetailEntity entity) {
        tvDoctorName.setText(entity.name);
        tvJobTitle.setText(entity.officeHolderName);
        GlideUtils.setUpAHeadDefaultImage(civHead, entity.headImg);
        // Hospital and department are joined by two spaces, e.g. "City Hospital  Cardiology".
        tvDoctorInfo.setText(entity.hospitalName + "  " + entity.departName);
        kvAdmissions.setValueText(entity.orderNumber);
        kvPraiseRate.setValueText(entity.highOpinion);
        tvIntroduction.setText(entity.beGoodAtText);
        etv.setContent(entity.introductionText);
        // The image price gets a per-visit suffix, e.g. an imgPrice of 30 shows "30元/次".
        inquiryImage.setInquiryDesc(entity.imgPrice + "元/次");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three items share one branch so that exactly one of them ends up selected.
            case R.id.inquiry_image:
            case R.id.inquiry_phone:
            case R.id.inquiry_video:
                // The tapped item becomes the one selected and sets the kind of inquiry started.
                inquiryImage.setSelected(view == inquiryImage);
                inquiryPhone.setSelected(view == inquiryPhone);
                inquiryVideo.setSelected(view == inquiryVideo);
                inquiryType = view == inquiryPhone ? "VOICE"
                        : view == inquiryVideo ? "VIDEO" : "IMAGE";
                break;
            case R.id.tv_start_inquiry:
                Intent intent = new Intent(this, InquiryPersonActivity.class);
                intent.putExtra("entity", inquiryDoctorDetailEntity);
                intent.putExtra("order_type", "VISIT");
                // "IMAGE" unless the phone or video item was tapped.
                intent.putExtra("inquiry_type", inquiryType);
                startActivity(intent);
                break;
        }
    }
}
