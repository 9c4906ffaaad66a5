/*
 * Looks up the tab strip and view pager in a source view and stores them in DrugOrderActivity's
 * fields after the base binding has run; by default the source is the activity's decor view.
 * unbind clears the fields and then the base bindings, and it works only once.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SecondSlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DrugOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private DrugOrderActivity target;

    public DrugOrderActivity_ViewBinding(DrugOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DrugOrderActivity_ViewBinding(DrugOrderActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SecondSlidingTabLayout.class);
        target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);

    }

    @Override
    public void unbind() {
        DrugOrderActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpTab = null;

        super.unbind();
    }
}
