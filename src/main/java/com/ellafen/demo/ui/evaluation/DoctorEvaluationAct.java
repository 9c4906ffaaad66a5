/*
 * Rating screen for the order carried in the "entity" intent extra. requestData asks the presenter
 * for the doctor's details; setData fills the header, shows any stored score and keeps the submit
 * button visible only when no score is stored. Star changes are kept in fiveStar, and submitting
 * sends it through the visit or revisit call chosen by orderType, closing the screen once the
 * server accepts it.
 */
package com.ellafen.demo.ui.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.CommentDoctorEntity;
import com.ellafen.demo.im.helper.CustomMessage;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.StarRatingView;

/**
 * 医生评价
 */
public class DoctorEvaluationAct extends BaseMvpAct<DoctorEvaluationView, DoctorEvaluationPresenter> implements DoctorEvaluationView {

    TextView tvUsername;
    TextView tvDoctorJobs;
    TextView tvDoctorAddress;
    CircleImageView ivDoctorHeader;
    TextView tvSubmit;
    /**
     * Star count chosen on the bar; 0 means none picked, and submit is refused while it stays 0.
     */
    private int fiveStar = 0;
    private CommentDoctorEntity commentDoctorEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_evaluation;
    }

    private CustomMessage message;
    StarRatingView startbar;

    @Override
    protected void initEvent() {
        // The extra must be present; an orderType of "VISIT" selects both the title and the submit
        // call.
        message = (CustomMessage) getIntent().getSerializableExtra("entity");
        if ("VISIT".equals(message.orderType))
            getTitleView().setTitle("在线复诊评价");
        else
            getTitleView().setTitle("复诊评价");
        startbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                fiveStar = rate;
            }
        });
    }

    @Override
    public void requestData() {
        super.requestData();

        // Uses message, so initEvent must have read the extra before this runs.
        getPresenter().getCommentDoctorData(message.orderNum);
    }

    public void onViewClicked() {
        // Sends only when a star count is picked and the loaded entity has no stored score;
        // otherwise it asks the user to choose a rating. commentDoctorEntity is read here, so
        // setData must have arrived first.
        if (fiveStar > 0 && TextUtils.isEmpty(commentDoctorEntity.fiveStar)) {
            if ("VISIT".equals(message.orderType))
                // 在线复诊
                getPresenter().commentVisitOrder(message.orderNum, String.valueOf(fiveStar));
            else
                getPresenter().commentRevisitOrder(message.orderNum, String.valueOf(fiveStar));
        } else {
            RxToast.showToast("请选择满意度");
        }
    }

    @Override
    public DoctorEvaluationPresenter createPresenter() {
        return new DoctorEvaluationPresenter();
    }

    @Override
    public void onEvaluationSuccess() {
        finish();
    }

    @Override
    public void setData(CommentDoctorEntity bean) {
        commentDoctorEntity = bean;
        GlideUtils.setUpAHeadDefaultImage(ivDoctorHeader, bean.headImg);

        // 姓名
        tvUsername.setText(bean.doctorName);
        // 职务
        tvDoctorJobs.setText(bean.officeHolderName);
        // 地点
        tvDoctorAddress.setText(bean.hospitalName + "  " + bean.departName);

        if (!TextUtils.isEmpty(bean.fiveStar)) {
            // The stored score is doubled for the bar, e.g. "4" becomes 8; a non-numeric value
            // throws NumberFormatException.
            int rate = Integer.parseInt(bean.fiveStar) * 2;
            startbar.setRate(rate);
        }

        // 没有评价的时候才会显示
        tvSubmit.setVisibility(TextUtils.isEmpty(commentDoctorEntity.fiveStar) ? View.VISIBLE : View.GONE);
    }
}
