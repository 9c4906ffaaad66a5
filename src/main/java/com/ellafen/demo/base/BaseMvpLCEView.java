package com.ellafen.demo.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * View of a paged list: loadData asks for page 1 (pullToRefresh) or the next page, and setData
 * receives that page.
 */
public interface BaseMvpLCEView<M> extends MvpView {

    /**
     * pullToRefresh tells whether data is page 1 or a following page.
     */
    void setData(List<M> data, boolean pullToRefresh);

    void loadData(boolean pullToRefresh);
}
