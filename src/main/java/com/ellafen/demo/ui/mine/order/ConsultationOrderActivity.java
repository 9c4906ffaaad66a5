/*
 * Shows consultation orders in a tabbed pager, with one ConsultationOrderFragment per status key.
 * It opens on the tab given by the intent extra "order_default_index".
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;

import java.util.ArrayList;

public class ConsultationOrderActivity extends BaseAct {
    SlidingTabLayout tabLayout;
    ViewPager vpTab;

    /**
     * initEvent appends to this list without clearing it first, so the list holds the five
     * fragments from a single run.
     */
    private ArrayList<ConsultationOrderFragment> orderFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_order;
    }

    @Override
    protected void initEvent() {
        // Defaults to 0, the "ALL" tab, when the extra is absent.
        int orderIndex = getIntent().getIntExtra("order_default_index",0);
        // Fragment order must match tabTitle, because fragment i is labelled tabTitle[i]. For
        // example, "WAIT" at index 1 sits under the second title.
        orderFragments.add(ConsultationOrderFragment.newInstance("ALL"));
        orderFragments.add(ConsultationOrderFragment.newInstance("WAIT"));
        orderFragments.add(ConsultationOrderFragment.newInstance("PRE"));
        orderFragments.add(ConsultationOrderFragment.newInstance("ILLNESS_EXAMINE_PASS"));
        orderFragments.add(ConsultationOrderFragment.newInstance("CONSULTATION_END"));
        String[] tabTitle = new String[]{"全部","待支付","诊前准备","待会诊","已完成"};
        tabLayout.setViewPager(vpTab,tabTitle,this,orderFragments);
        // Valid values are 0 to 4. ViewPager clamps out-of-range indexes to the first or last tab.
        vpTab.setCurrentItem(orderIndex);
    }
}
