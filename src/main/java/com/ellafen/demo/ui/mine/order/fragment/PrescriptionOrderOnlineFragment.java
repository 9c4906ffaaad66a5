/*
 * Lists VISIT prescription orders on four status pages in a tab bar and pager. initEvent makes one
 * PrescriptionOrderFragment per status, passes them with their titles to the tab layout, and
 * selects the page given by the intent extra "order_default_index", which defaults to 0.
 */
package com.ellafen.demo.ui.mine.order.fragment;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.ui.mine.order.PrescriptionOrderFragment;

import java.util.ArrayList;

import butterknife.BindView;

public class PrescriptionOrderOnlineFragment extends BaseFragment {


    @BindView(R.id.tab_layout_first)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_tab_first)
    ViewPager vpTab;
    /**
     * Only initEvent adds to this list, four entries per call.
     */
    private ArrayList<PrescriptionOrderFragment> orderFragments=new ArrayList<>();

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frament_prescription_order_online;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        int index=_mActivity.getIntent().getIntExtra("order_default_index",0);
        orderFragments.add(PrescriptionOrderFragment.newInstance("ALL","VISIT"));
        orderFragments.add(PrescriptionOrderFragment.newInstance("WAIT","VISIT"));
        orderFragments.add(PrescriptionOrderFragment.newInstance("PAY","VISIT"));
        orderFragments.add(PrescriptionOrderFragment.newInstance("DONE","VISIT"));
        // Title i names page i, so "已失效" sits over the "DONE" page.
        String[] tabs={"全部","待支付","已完成","已失效"};
        tabLayout.setViewPager(vpTab,tabs, _mActivity, orderFragments);


        // Runs after setViewPager so the pages exist; for example, index 1 opens the "WAIT" page.
        vpTab.setCurrentItem(index);


    }
}
