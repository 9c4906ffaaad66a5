/*
 * Turns refresh and load-more requests into page and skip values for the subclass's fetch.
 */
package com.ellafen.demo.base;

public abstract class BaseLoadMorePresenter<V extends BaseMvpLCEView> extends LifePresenter<V> {

    private int page;
    private int skip;

    public BaseLoadMorePresenter() {
    }

    protected abstract void loadData(int page, int skip, boolean pullToRefresh);

    protected boolean isLoadMore() {
        return true;
    }

    void loadData(boolean ispullToRefresh) {
        // A refresh gives page 1, skip 20; two load-mores after it give page 3, skip 60. With
        // isLoadMore false, only page 1 is fetched, and other pages send null data to the view.
        page = ispullToRefresh ? 1 : page + 1;
        skip = page * 20;
        if (isLoadMore() || page == 1) {
            loadData(page, skip, ispullToRefresh);
        } else {
            if (getView() != null) {
                getView().setData(null, false);
            }
        }
    }
}
