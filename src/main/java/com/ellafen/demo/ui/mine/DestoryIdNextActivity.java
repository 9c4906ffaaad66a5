/*
 * Plain screen showing the activity_destory_id_next layout; DestoryIdActivity opens it when its
 * reminder text is tapped.
 */
package com.ellafen.demo.ui.mine;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;

public class DestoryIdNextActivity extends BaseAct {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_destory_id_next;
    }

    @Override
    protected void initEvent() {
        getIntent().getStringExtra("entity");

    }

}
