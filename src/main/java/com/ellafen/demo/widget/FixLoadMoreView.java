package com.ellafen.demo.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ellafen.demo.R;

/**
 * The list footer: "加载中..." while the next page loads, "没有更多了" when all are shown.
 */
public class FixLoadMoreView extends LoadMoreView {

    /**
     * The layout must hold views with the ids below; the adapter shows one of them per load state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_fix_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
