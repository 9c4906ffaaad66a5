/*
 * Binds one doctor search result: head image, name, a title·department·hospital line, specialty,
 * praise rate, order count, and the im, tel and video prices, each price formatted by
 * StringUtils.getRmbText.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.utils.StringUtils;
import com.ellafen.demo.utils.ViewHelper;

public class SearchDoctorAdapter extends BaseGuideAdapter<InquiryDoctorEntity, ViewHelper> {

    public SearchDoctorAdapter() {
        super(R.layout.item_inquiry_doctor);
    }

    @Override
    public void initEmpty(TextView emptyMsgView, TextView emptButtonView) {


    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }

    @Override
    protected void convert(ViewHelper helper, InquiryDoctorEntity item) {
        helper.setHeadImg(R.id.civ_head, item.headImg);
        helper.setText(R.id.tv_doctor_name, item.doctorName);
        // The positional specifiers fix the order, so a doctor with title A, department B and
        // hospital C reads "A·B·C"; a null field prints as "null".
        helper.setText(R.id.tv_doctor_info, String.format("%1$s·%2$s·%3$s", item.officeHolderName, item.departName, item.hospitalName));
        helper.setText(R.id.tv_doctor_good_at, item.beGoodAtText);
        // setValueText fills the value side of the key-value views; highOpinion and orderNumber
        // are passed exactly as the entity holds them.
        helper.setValueText(R.id.kv_praise_rate, item.highOpinion);
        helper.setValueText(R.id.kv_inquiry_count, item.orderNumber);

        // imgPrice, voicePrice and videoPrice map to the im, tel and video price views
        // respectively.
        helper.setValueText(R.id.kv_im_price, StringUtils.getRmbText(item.imgPrice));
        helper.setValueText(R.id.kv_tel_price, StringUtils.getRmbText(item.voicePrice));
        helper.setValueText(R.id.kv_video_price, StringUtils.getRmbText(item.videoPrice));
    }


}
