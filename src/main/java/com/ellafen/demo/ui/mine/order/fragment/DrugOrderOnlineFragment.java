/*
 * Lists VISIT drug orders on five status pages under a sliding tab bar. initEvent creates one
 * DrugOrderFragment per status, binds them and their titles to the tab layout and pager, and then
 * selects the start page named by the activity intent's "order_default_index".
 */
package com.ellafen.demo.ui.mine.order.fragment;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.ui.mine.order.DrugOrderFragment;

import java.util.ArrayList;

import butterknife.BindView;

public class DrugOrderOnlineFragment extends BaseFragment {


    @BindView(R.id.tab_layout_first)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_tab_first)
    ViewPager vpTab;
    /**
     * Only initEvent fills this list, adding five entries per call in the same order as the tab
     * titles.
     */
    private ArrayList<DrugOrderFragment> orderFragments=new ArrayList<>();

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frament_drug_order_online;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        int index=_mActivity.getIntent().getIntExtra("order_default_index",0);

        orderFragments.add(DrugOrderFragment.newInstance("ALL","VISIT"));
        orderFragments.add(DrugOrderFragment.newInstance("WAIT","VISIT"));
        orderFragments.add(DrugOrderFragment.newInstance("PAY","VISIT"));
        orderFragments.add(DrugOrderFragment.newInstance("END","VISIT"));
        orderFragments.add(DrugOrderFragment.newInstance("CANCEL","VISIT"));
        // Title i labels page i, so "待支付" sits over the "WAIT" page and "已取消" over the "CANCEL"
        // page.
        String[] tabs={"全部","待支付","待收货","已完成","已取消"};
        tabLayout.setViewPager(vpTab,tabs, _mActivity, orderFragments);

        // The pages exist at this point; for example, an index of 2 opens the "PAY" page.
        vpTab.setCurrentItem(index);


        vpTab.setCurrentItem(index);

    }
}
