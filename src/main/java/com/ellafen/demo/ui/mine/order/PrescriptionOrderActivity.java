/*
 * Shows prescription orders as three swipeable tabs, each one a fragment, and opens on the tab
 * whose index comes in the launch intent.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ellafen.common.widget.SecondSlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.ui.mine.order.fragment.PrescriptionOrderMdtFragment;
import com.ellafen.demo.ui.mine.order.fragment.PrescriptionOrderOnlineFragment;
import com.ellafen.demo.ui.mine.order.fragment.PrescriptionOrderRevisitFragment;

import java.util.ArrayList;

public class PrescriptionOrderActivity extends BaseAct {
    @BindView(R.id.tab_layout)
    SecondSlidingTabLayout tabLayout;
    @BindView(R.id.vp_tab)
    ViewPager vpTab;
    private ArrayList<Fragment> orderFragment = new ArrayList<>();

    @Override
    protected void initEvent() {
        // A missing extra falls back to 0, the first tab. ViewPager clamps an index outside 0 to 2
        // to the nearest page.
        int index = getIntent().getIntExtra("order_default_index", 0);

        orderFragment.add(new PrescriptionOrderOnlineFragment());
        orderFragment.add(new PrescriptionOrderRevisitFragment());
        orderFragment.add(new PrescriptionOrderMdtFragment());
        // Titles line up by position with the fragments added above, so reordering one list means
        // reordering the other.
        final String[] title = {"在线复诊", "复诊购药", "会诊"};
        tabLayout.setViewPager(vpTab, title, this, orderFragment);
        // Called after setViewPager, so the pager already has its pages when the tab is selected.
        vpTab.setCurrentItem(index);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescription_order;
    }
}
