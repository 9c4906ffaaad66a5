// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the footer row shown while paging through a list.
package com.chad.library.adapter.base.loadmore;

/**
 * Footer layout with one view shown while the next page loads and one shown when nothing is left.
 */
public abstract class LoadMoreView {

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadEndViewId();
}
