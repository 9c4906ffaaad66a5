/*
 * Shows a drop-down filter popup with three single-choice grids: inquiry type, job title and
 * hospital level. Each grid's check listener stores the current choice in a field. Confirm
 * dismisses the popup and reports all three values to OnFilterResultListener, while reset only
 * dismisses it. Job title and hospital level options come from setDoctorData and setHospitalData;
 * inquiry types map from fixed positions.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.CustomPopWindow;
import com.ellafen.demo.widget.RadioGridView;

import java.util.List;

public class FilterDialog {
    @BindView(R.id.rgv_inquiry_type)
    RadioGridView rgvInquiryType;
    @BindView(R.id.rgv_job_title)
    RadioGridView rgvJobTitle;
    @BindView(R.id.rgv_hospital_level)
    RadioGridView rgvHospitalLevel;
    private final CustomPopWindow customPopWindow;
    /**
     * Both stay null until their grid reports a check. An empty item then sets them to an empty
     * string.
     */
    private String jobTitle, hospitalLevel;
    /**
     * Starts empty, which is the same value position 0 produces.
     */
    private String inquiryType = "";
    public OnFilterResultListener mOnFilterResultListener;

    public FilterDialog(Context context) {
        super();
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_filter)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Binding needs the popup's content view, so it runs right after create() and before the
        // grids are used below.
        ButterKnife.bind(this, customPopWindow.getPopupWindow().getContentView());
        // Positions map to fixed codes: 0 gives an empty string, 1 gives IMAGE, 2 VOICE, 3 VIDEO.
        // Any other position leaves the previous value.
        rgvInquiryType.setOnCheckListener((position, item) -> {
            if (position == 0) {
                inquiryType = "";
            } else if (position == 1) {
                inquiryType = "IMAGE";
            } else if (position == 2) {
                inquiryType = "VOICE";
            } else if (position == 3) {
                inquiryType = "VIDEO";
            }
        });
        rgvHospitalLevel.setOnCheckListener((position, item) -> {
            // The code is read from the grid's current item, not from the callback's item
            // argument.
            IFlowBean iFlowBean = rgvHospitalLevel.getItem();
            if (DataUtils.isEmpty(iFlowBean)) {
                hospitalLevel = "";
            } else {
                hospitalLevel = iFlowBean.code;
            }

        });
        rgvJobTitle.setOnCheckListener((position, item) -> {
            IFlowBean iFlowBean = rgvJobTitle.getItem();
            if (DataUtils.isEmpty(iFlowBean)) {
                jobTitle = "";
            } else {
                jobTitle = iFlowBean.code;
            }

        });


    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Reset closes the popup without clearing the stored choices, so they remain for
                // the next confirm.
                customPopWindow.dissmiss();
                break;
            case R.id.tv_confirm:
                customPopWindow.dissmiss();
                if (mOnFilterResultListener != null) {
                    mOnFilterResultListener.onFilterResult(inquiryType, jobTitle, hospitalLevel);
                }
                break;
        }
    }

    public void showAsDropDown(View anchor) {
        customPopWindow.showAsDropDown(anchor);
    }

    public void setOnFilterResultListener(OnFilterResultListener onFilterResultListener) {
        this.mOnFilterResultListener = onFilterResultListener;
    }

    public void setDoctorData(List<IFlowBean> data) {
        rgvJobTitle.setData(data);
    }

    public void setHospitalData(List<IFlowBean> data) {
        rgvHospitalLevel.setData(data);
    }

    public interface OnFilterResultListener {
        void onFilterResult(String inquiryType, String jobTitle, String hospitalLevel);
    }


}
