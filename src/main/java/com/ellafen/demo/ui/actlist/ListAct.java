/*
 * Demo list screen that shows rows generated by ListPersenter in the base list screen and shows a
 * toast with an item's picture text when that item is tapped.
 */
package com.ellafen.demo.ui.actlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.BannerBean;
import com.ellafen.demo.utils.ViewHelper;

public class ListAct extends BaseLCEAct<BannerBean,ListPersenter,BaseMvpLCEView<BannerBean>>implements ListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected RecyclerView createRecycler() {
        return recyclerView;
    }

    @Override
    protected void convert(ViewHelper viewHelper, BannerBean item) {
        // The row title is a fixed prefix followed by the picture text, so the item "3--" shows
        // that prefix plus "3--".
        viewHelper.setText(R.id.tv_title,"张三"+item.picture);
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    protected void onItemClick(View view, BannerBean item) {
        RxToast.showToast(item.picture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    public ListPersenter createPresenter() {
        // Also hands the presenter this activity as its ListView through the constructor.
        return new ListPersenter(this);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_two;
    }

}
