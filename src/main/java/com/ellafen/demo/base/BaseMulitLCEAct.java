/*
 * Base activity for a list with several item types, driven by a paging presenter. initEvent builds
 * a multi-layout adapter from the ids returned by getItemLayout and forwards binding, empty view,
 * payload binds and item clicks to the hooks below. It then starts the first load, either through
 * the pull-to-refresh layout's auto refresh or directly. Later refreshes and load-more requests go
 * through loadData to the presenter, whose result comes back through setData and replaces the
 * list.
 */
package com.ellafen.demo.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.adapter.BaseHolderHelper;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.FixLoadMoreView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseMulitLCEAct<M extends MultiItemEntity, P extends BaseLoadMorePresenter<BaseMvpLCEView>> extends
        BaseMvpAct<BaseMvpLCEView, P> implements BaseMvpLCEView<M> {

    private BaseGuideMultiItemAdapter<M, BaseHolderHelper> adapter;
    /**
     * Kept separately from any inherited refresh layout. It must be set through setPtrFrameLayout
     * before initEvent runs, or no refresh handler is installed.
     */
    private PtrClassicFrameLayout ptrFrameLayout;
    private boolean mRefreshEnable = true;//刷新功能开关，默认开启

    public BaseGuideMultiItemAdapter<M, BaseHolderHelper> getAdapter() {
        return adapter;
    }

    @Override
    protected void initEvent() {
        adapter = new BaseGuideMultiItemAdapter<M, BaseHolderHelper>(getItemLayout()) {

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvTip) {
                BaseMulitLCEAct.this.initEmpty(tvEmpty, tvTip);
            }

            @Override
            protected void convert(BaseHolderHelper helper, M item) {
                BaseMulitLCEAct.this.convert(helper, item);
            }

            @Override
            public void onBindViewHolder(BaseHolderHelper holder, int position, List<Object> payloads) {
                // Empty payloads mean a full bind through convert; otherwise the first payload
                // must be a Boolean and is passed on as the select flag.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                } else {

                    BaseMulitLCEAct.this.onBindViewHolder(holder, DataUtils.isEmpty(payloads) ? false : (boolean)
                            payloads.get(0));
                }
            }
        };
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // The end footer is shown only when load-more is enabled as well.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new FixLoadMoreView());
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(()->loadData(false), recyclerView);
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(view, BaseMulitLCEAct.this.adapter.getItem(position));
            });

        // Returning false from onPreLoadData skips both the first load and the refresh handler
        // setup, leaving loading to the subclass.
        if (onPreLoadData()) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setLastUpdateTimeRelateObject(BaseMulitLCEAct.this);
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadData(true);
                    }

                    @Override
                    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View
                            header) {

                        // Read on every pull, so setPullToRefreshEnable takes effect at once; the
                        // default check must also allow the pull.
                        return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                    }

                });
                // Triggers a refresh, which reaches onRefreshBegin and so loads the first page.
                ptrFrameLayout.autoRefresh();
            } else {
                // Without a refresh layout, the first page is requested directly.
                loadData(true);
            }
        }
    }

    protected abstract RecyclerView createRecycler();

    protected abstract int[] getItemLayout();

    protected abstract void initEmpty(TextView tvEmpty, TextView tvTip);

    protected abstract void convert(BaseHolderHelper helper, M item);

    protected void onBindViewHolder(BaseHolderHelper holder, boolean isSelect) {

    }

    protected void onItemClick(View view, M model) {

    }

    protected boolean getLoadMoreEnable() {
        return true;
    }

    public boolean getShowLoadMoreEnd() {
        return true;
    }

    protected boolean onPreLoadData() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadData(pullToRefresh);
    }

    @Override
    public void setData(List<M> data, boolean pullToRefresh) {
        LoadingDialog.get().hideLoading();
        // Every result replaces the whole list, for load-more as well as refresh, and no end or
        // complete signal is sent to the adapter here.
        if (pullToRefresh) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }

        }
        adapter.setDatas(data);

    }

    protected void setPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    /**
     * 设置刷新效果开关
     *
     * @param refreshEnable
     */
    public void setPullToRefreshEnable(boolean refreshEnable) {
        this.mRefreshEnable = refreshEnable;
    }
}
