/*
 * Adds a shared loading, empty and error view and paged loading on top of BaseQuickAdapter. Each
 * constructor inflates the state layout with the application context and installs it as the
 * adapter's empty view in the loading state. The load-more callback sets isLoadMore, and setDatas
 * reads that flag to decide whether a list is appended as a further page or replaces the data as a
 * first page, then clears it.
 */
package com.ellafen.demo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.common.utils.RxDataUtils;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseGuideAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean isShowLoadMore = true;
    private View lceView;
    private View mErrorView;
    private View mEmptyView;
    private View mBtnEmpty;
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;

    public BaseGuideAdapter(int layoutResId) {
        super(layoutResId);
        initLCEView();
    }

    public BaseGuideAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        initLCEView();
    }

    public BaseGuideAdapter(List<T> data) {
        super(data);
        initLCEView();
    }

    private Context getContext(){
        return App.getAppContext();
    }

    /**
     * initEmpty runs from the constructor, before subclass field initializers, so an override may
     * rely only on its arguments and static state.
     */
    private void initLCEView() {
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        initEmpty((TextView) mEmptyView, (TextView) mBtnEmpty);
        setLCEView(LCE_LOADING);
    }

    /**
     * Hook for subclasses to set the empty text and button label; a button left without text stays
     * hidden.
     */
    public void initEmpty(TextView emptyView, TextView btnEmpty) {


    }


    /**
     * The loading state hides both the error and empty views, while the button shows whenever it
     * has text, whatever the state.
     */
    protected void setLCEView(int state) {
        setVisible(mErrorView, state == LCE_ERROR);
        setVisible(mEmptyView, state == LCE_EMPTY);
        setVisible(mBtnEmpty, !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        setEmptyView(lceView);
    }

    /**
     * Passed inverted as loadMoreEnd's gone flag, so true keeps the end-of-list footer visible.
     */
    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        isShowLoadMore = showLoadMoreEnd;
    }


    private void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 监听就调用此方法
     *
     * @param listener
     */
    public void setLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        // Sets isLoadMore before forwarding the request, so the next setDatas treats its list as
        // an appended page.
        setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                if (null != BaseGuideAdapter.this.listener) {
                    BaseGuideAdapter.this.listener.onLoadMoreRequested();
                }
            }
        }, recyclerView);
    }

    public interface OnLoadMoreListener {
        /**
         * 无参
         */
        void onLoadMoreRequested();
    }


    private OnLoadMoreListener listener;
    private boolean isLoadMore;

    public void setDatas(final List<T> list) {
        // The loading dialog is hidden for every result, empty or not.
        LoadingDialog.get().hideLoading();
        if (isLoadMore) {
            if (RxDataUtils.isEmpty(list)) {
                // An empty further page ends paging; a non-empty one is appended and paging stays
                // open.
                loadMoreEnd(!isShowLoadMore);
            } else {
                loadMoreComplete();
                addData(list);
            }
            isLoadMore = false;
        } else {
            if (!RxDataUtils.isEmpty(list)) {
                setNewData(list);
                // A first page under 20 items is taken as the whole list. For example, 12 items
                // end paging at once, while exactly 20 leave it open.
                if (list.size() < 20) {
                    loadMoreEnd(!isShowLoadMore);
                }
            } else {
                //直接显示空布局
                setNewData(list);
                // setNewData runs first so old rows are cleared before the empty state shows.
                setLCEView(LCE_EMPTY);
            }
        }
    }

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }
}
