/*
 * Builds five order-list fragments, one for each status code (ALL, WAIT, HAVE, END, CANCEL), and
 * attaches them to the ViewPager through the sliding tab bar. The tab that opens first comes from
 * the "order_default_index" intent extra, with 0 as the default, which is the ALL tab.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;

import java.util.ArrayList;

public class InquiryOrderActivity extends BaseAct {
    /**
     * Assigned by the generated view binding before initEvent runs.
     */
    SlidingTabLayout tabLayout;
    ViewPager vpTab;
    private ArrayList<InquiryOrderFragment> orderFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_order;
    }


    @Override
    protected void initEvent() {
        int defIndex = getIntent().getIntExtra("order_default_index", 0);
        // Position i in this list is labelled by mTitles[i], so the two must be kept in the same
        // order and of the same length.
        orderFragments.add(InquiryOrderFragment.newInstance("ALL"));
        orderFragments.add(InquiryOrderFragment.newInstance("WAIT"));
        orderFragments.add(InquiryOrderFragment.newInstance("HAVE"));
        orderFragments.add(InquiryOrderFragment.newInstance("END"));
        orderFragments.add(InquiryOrderFragment.newInstance("CANCEL"));

        String[] mTitles = {"全部", "待支付", "复诊中", "已完成", "已取消"};
        tabLayout.setViewPager(vpTab, mTitles, this, orderFragments);
        // Runs after setViewPager so the pager already has its fragments when the start page is
        // chosen.
        vpTab.setCurrentItem(defIndex);
    }
}
