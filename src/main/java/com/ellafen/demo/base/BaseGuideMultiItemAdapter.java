/*
 * Multi-type list adapter that registers its layouts by position and shows a shared state view as
 * the adapter's empty view. It also drives the global loading dialog from that state view.
 * Construction registers the types, sets the footer and empty-view options, and enters the loading
 * state, which shows the loading dialog at once. setDatas always replaces the data and treats any
 * non-empty list as complete, while an empty list switches to the empty state, which hides the
 * dialog.
 */
package com.ellafen.demo.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.FixLoadMoreView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Describe: 加载动画及空页面处理的基础Adapter
 * 实体继承MultiItemEntity
 */
public abstract class BaseGuideMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    private boolean isShowLoadMore = true;
    private View lceView;
    private View mErrorView;
    private View mEmptyView;
    private View mBtnEmpty;
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;
    /**
     * Highest registered type when more than one layout is given, else -1.
     */
    public  int headerItemType;

    public BaseGuideMultiItemAdapter(List<T> data, int... itemTypes) {
        super(data);
        for (int i = 0; i < itemTypes.length; i++) {
            // Type i maps to layout itemTypes[i], so types run from 0 to n-1. For example, three
            // layouts give types 0, 1 and 2, and headerItemType 2.
            addItemType(i, itemTypes[i]);
        }
        if(itemTypes.length<=1){
            headerItemType = -1;
        }else{
            headerItemType = itemTypes.length-1;
        }
        setLoadMoreView(new FixLoadMoreView());
        //是否使用空布局,并且是否使用空布局时加载尾布局
        setHeaderFooterEmpty(true, false);
        initLCEView();
    }

    public BaseGuideMultiItemAdapter(int... values) {
        // Starts with no data; the types come from the layout ids in order.
        this(null, values);
    }


    private Context getContext(){
        return App.getAppContext();
    }

    private void initLCEView() {
        // Inflated with the application context, not an activity.
        lceView = View.inflate( getContext(), R.layout.layout_lce_view, null);

        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        // Called during construction, before subclass field initializers run.
        initEmpty((TextView) mEmptyView, (TextView) mBtnEmpty);
        setLCEView(LCE_LOADING);
    }

    public void initEmpty(TextView emptyView, TextView btnEmpty) {
    }


    protected void setLCEView(int state) {
        if (state == LCE_LOADING) {
            // Only LCE_LOADING shows the dialog; every other state hides it.
            LoadingDialog.get().showLoading();
        } else {
            LoadingDialog.get().hideLoading();
        }
        setVisible(mErrorView, state == LCE_ERROR);
        // Unlike BaseGuideAdapter, the empty text's visibility follows whether it has text, not
        // the state, so text set in initEmpty shows even while loading.
        setVisible(mEmptyView, !TextUtils.isEmpty(((TextView) mEmptyView).getText()));
        setVisible(mBtnEmpty, !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        setEmptyView(lceView);
    }

    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        // Passed inverted as loadMoreEnd's gone flag, so true keeps the end-of-list footer
        // visible.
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
    public void setLoadMoreListener(BaseGuideMultiItemAdapter.OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Records that a further page was requested before forwarding to the caller's
                // listener.
                isLoadMore = true;
                if (null != BaseGuideMultiItemAdapter.this.listener) {
                    BaseGuideMultiItemAdapter.this.listener.onLoadMoreRequested();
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


    private BaseGuideMultiItemAdapter.OnLoadMoreListener listener;
    private boolean isLoadMore;

    public void setDatas(final List<T> datas) {
        // Data is replaced even when the list is empty, clearing old rows before the empty state
        // shows.
        setNewData(datas);
        if (!DataUtils.isEmpty(datas)) {
            // Any non-empty list ends paging at once, so each list is treated as the whole set.
            loadMoreEnd(!isShowLoadMore);
            LoadingDialog.get().hideLoading();
        } else {
            //直接显示空布局
            setLCEView(LCE_EMPTY);
        }
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
