/*
 * Hosts a pager of five FollowUpOrderFragment pages, one per order status, under a sliding tab
 * strip. The page to open comes from the intent extra "order_default_index".
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;

import java.util.ArrayList;

/**
 * 功能：复查订单列表Activity
 */
public class FollowUpListOrderActivity extends BaseAct {

    SlidingTabLayout tabLayout;

    ViewPager vpTab;

    private ArrayList<FollowUpOrderFragment> orderFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_list;
    }

    @Override
    protected void initEvent() {
        int position = getIntent().getIntExtra("order_default_index", 0);
        // The order of these fragments must match the order of names below, since the tab strip
        // pairs them by index.
        orderFragments.add(FollowUpOrderFragment.newInstance("ALL"));
        orderFragments.add(FollowUpOrderFragment.newInstance("WAIT"));
        orderFragments.add(FollowUpOrderFragment.newInstance("HAVE"));
        orderFragments.add(FollowUpOrderFragment.newInstance("END"));
        orderFragments.add(FollowUpOrderFragment.newInstance("CANCEL"));
        String[] names = {"全部", "待支付", "复诊中", "已完成", "已取消"};
        tabLayout.setViewPager(vpTab, names, this, orderFragments);
        // Called after setViewPager so the pager already has its pages; an index of 2 opens the
        // third tab, which holds the "HAVE" fragment, and ViewPager clamps values out of range.
        vpTab.setCurrentItem(position);
    }



}
