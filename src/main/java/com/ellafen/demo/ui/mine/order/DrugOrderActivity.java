/*
 * Shows three drug order lists, online revisit, revisit purchase and MDT, as tabs in a ViewPager.
 * The tab to open first comes from an intent extra.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SecondSlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.ui.mine.order.fragment.DrugOrderMdtFragment;
import com.ellafen.demo.ui.mine.order.fragment.DrugOrderOnlineFragment;
import com.ellafen.demo.ui.mine.order.fragment.DrugOrderRevisitFragment;

import java.util.ArrayList;

public class DrugOrderActivity extends BaseAct {

    SecondSlidingTabLayout tabLayout;
    ViewPager vpTab;

    /**
     * Pages are added in the same order as the tab titles, and that order fixes each tab's index.
     */
    private ArrayList<Fragment> orderFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_order;
    }

    @Override
    protected void initEvent() {
        // Defaults to 0, the first tab; for example 2 opens the MDT list.
        int defaultPos = getIntent().getIntExtra("order_default_index", 0);
        orderFragments.add(new DrugOrderOnlineFragment());
        orderFragments.add(new DrugOrderRevisitFragment());
        orderFragments.add(new DrugOrderMdtFragment());
        // Titles must stay in the same order as orderFragments, or a tab would show the wrong
        // list.
        String[] mTitles = {"在线复诊", "复诊购药", "会诊"};
        tabLayout.setViewPager(vpTab, mTitles, this, orderFragments);
        // Called after the adapter is set so the requested page exists.
        vpTab.setCurrentItem(defaultPos);
    }
}
