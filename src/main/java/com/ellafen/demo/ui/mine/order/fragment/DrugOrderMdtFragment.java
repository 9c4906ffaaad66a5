/*
 * Lists MDT drug orders on five pages under a sliding tab bar, with one page per order status.
 * initEvent builds the pages, gives them and their titles to the tab layout together with the
 * pager, then opens the page that the host activity's intent asks for.
 */
package com.ellafen.demo.ui.mine.order.fragment;

import android.support.v4.view.ViewPager;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.ui.mine.order.DrugOrderFragment;

import java.util.ArrayList;

import butterknife.BindView;

public class DrugOrderMdtFragment extends BaseFragment {


    @BindView(R.id.tab_layout_third)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_tab_third)
    ViewPager vpTab;
    private ArrayList<DrugOrderFragment> orderFragments=new ArrayList<>();

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frament_drug_order_mdt;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // When the extra is absent the index is 0, which opens the "ALL" page.
        int index=_mActivity.getIntent().getIntExtra("order_default_index",0);

        orderFragments.add(DrugOrderFragment.newInstance("ALL","MDT"));
        orderFragments.add(DrugOrderFragment.newInstance("WAIT","MDT"));
        orderFragments.add(DrugOrderFragment.newInstance("PAY","MDT"));
        orderFragments.add(DrugOrderFragment.newInstance("END","MDT"));
        orderFragments.add(DrugOrderFragment.newInstance("CANCEL","MDT"));
        // Titles pair with pages by position, so title 1 labels the "WAIT" page; the two lists
        // must stay the same length and order.
        String[] tabs={"全部","待支付","待收货","已完成","已取消"};
        tabLayout.setViewPager(vpTab,tabs, _mActivity, orderFragments);

        // This must come after setViewPager so the pager already has pages; ViewPager clamps an
        // index such as 7 to the last page, 4.
        vpTab.setCurrentItem(index);
        vpTab.setCurrentItem(index);




    }
}
