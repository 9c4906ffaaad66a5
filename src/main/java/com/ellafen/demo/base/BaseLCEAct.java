/*
 * Base activity for a single-type list screen that loads pages through a presenter and shows them
 * in a RecyclerView. initEvent builds an adapter whose callbacks forward item binding, empty-view
 * setup, payload binds and item clicks to the hooks below. requestData and the adapter's load-more
 * request both go through loadData to the presenter, and the page comes back through setData,
 * which replaces or appends items and tells the adapter whether more pages remain.
 */
package com.ellafen.demo.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.FixLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseLCEAct<M, P extends BaseLoadMorePresenter<V>, V extends BaseMvpLCEView<M>> extends BaseMvpAct<V,
        P> implements BaseMvpLCEView<M> {

    private BaseGuideAdapter<M, ViewHelper> adapter;

    public BaseGuideAdapter<M, ViewHelper> getAdapter() {
        return adapter;
    }

    @Override
    protected void initEvent() {
        // Anonymous adapter that delegates to this activity's hooks; of the two empty-view
        // TextViews, only the first is passed on.
        adapter = new BaseGuideAdapter<M, ViewHelper>(getItemLayout()) {

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvTip) {
                BaseLCEAct.this.initEmpty(tvEmpty);
            }

            @Override
            protected void convert(ViewHelper helper, M item) {
                BaseLCEAct.this.convert(helper, item);
            }

            @Override
            public void onBindViewHolder(ViewHelper holder, int position, List<Object> payloads) {
                // An empty payload list means a full bind through convert; otherwise the first
                // payload must be a Boolean, which is passed as the select flag to the
                // partial-bind hook.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                } else {

                    BaseLCEAct.this.onBindViewHolder(holder, DataUtils.isEmpty(payloads) ? false : (boolean) payloads.get(0));
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEAct.this.getLceLayoutParams();
            }

        };
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // The end-of-list footer is shown only when load-more is also enabled; with the default
        // isLoadMoreEnable of false it stays hidden.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && isLoadMoreEnable());
        adapter.setLoadMoreView(new FixLoadMoreView());
        // Without this listener the adapter never asks for another page, so only the first page is
        // loaded.
        if (isLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(false);
                }
            }, recyclerView);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item lookup goes through the outer field, because the callback's adapter
                // parameter shadows it.
                BaseLCEAct.this.onItemClick(view, BaseLCEAct.this.adapter.getItem(position));
            }
        });
    }

    protected abstract RecyclerView createRecycler();

    @Override
    public void requestData() {
        loadData(true);
    }


    protected abstract int getItemLayout();

    protected void initEmpty(TextView tvEmpty) {
    }

    protected abstract void convert(ViewHelper helper, M item);

    protected void onBindViewHolder(BaseViewHolder holder, boolean isSelect) {
    }

    protected abstract void onItemClick(View view, M model);

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected boolean isLoadMoreEnable() {
        return false;
    }

    public boolean getShowLoadMoreEnd() {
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
        if (pullToRefresh && ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        if (pullToRefresh) {
            // A page is taken as full at 20 items, the same factor the presenter uses for skip: a
            // refresh returning 12 items marks the end, while 20 items leaves load-more open.
            if (data == null || data.size() < 20) {
                getAdapter().loadMoreEnd(false);
            }
            getAdapter().setDatas(data);
        } else {
            // Load-more branch: items are appended. For example, 20 items call loadMoreComplete so
            // the next page can be requested, 7 items end the list, and an empty result ends it
            // without adding anything.
            if (!DataUtils.isEmpty(data)) {
                if (data.size() < 20) {
                    getAdapter().loadMoreEnd(false);
                }else {
                    getAdapter().loadMoreComplete();
                }
                getAdapter().addData(data);
            } else {
                getAdapter().loadMoreEnd(false);
            }
        }
    }

}
