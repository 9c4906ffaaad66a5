/*
 * Turns the revisit tab's single button into an entry point for choosing the patient, tagging the
 * booking as REVISIT.
 */
package com.ellafen.demo.ui.fragment;

import android.content.Intent;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.ui.inquiry.InquiryPersonActivity;

/**
 * Revisit tab: starts a follow-up booking with choosing the patient.
 */
public class RevisitFrm extends BaseFragment {

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_revisit;
    }

    @Override
    protected void initEvent() {
        mView.findViewById(R.id.tv_revisit).setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, InquiryPersonActivity.class);
            // InquiryPersonActivity receives the literal REVISIT under the order_type key.
            intent.putExtra("order_type", "REVISIT");
            AppManager.get().startActivity(intent);
        });
    }
}
