/*
 * Base fragment for a single-type list screen backed by a paging presenter. The first inflated
 * view is kept in mView and returned again on later onCreateView calls, with ButterKnife bound
 * only when no binding exists and unbound in onDestroy. initEvent builds the adapter, wiring item
 * binding, empty view, item clicks and child clicks to the hooks below. requestData and the
 * adapter's load-more request both call loadData, and the presenter's result comes back through
 * setData, which replaces the whole list.
 */
package com.ellafen.demo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.demo.utils.ViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public abstract class BaseLCEFragment<M, P extends BaseLoadMorePresenter<BaseMvpLCEView>> extends BaseMvpFragment<BaseMvpLCEView,
        P> implements BaseMvpLCEView<M> {
    private View mView;
    private Unbinder binder;
    private BaseGuideAdapter<M, ViewHelper> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view from the first creation, so initArguments below runs only on the first
        // inflation.
        if (mView != null) {
            return mView;
        }
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        initArguments();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds once; onDestroy unbinds and clears the binder, so a later onViewCreated binds
        // again.
        if (binder == null) {
            binder = ButterKnife.bind(this, view);
        }
        if (mView != null) {
            return;
        }
        mView = view;
    }

    public BaseGuideAdapter<M, ViewHelper> getAdapter() {
        return adapter;
    }

    @Override
    protected void initEvent() {
        initAdapter();

    }

    protected void initAdapter() {
        adapter = new BaseGuideAdapter<M, ViewHelper>(getItemLayout()) {

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvTip) {
                BaseLCEFragment.this.initEmpty(tvEmpty);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEFragment.this.getLceLayoutParams();
            }

            @Override
            protected void convert(ViewHelper helper, M item) {
                BaseLCEFragment.this.convert(helper, item);
            }
        };

        RecyclerView recyclerView = createRecycler();
        // The layout is always a vertical linear list here; unlike BaseLCEAct, there is no
        // createLayoutManager hook.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        // Not combined with getLoadMoreEnable, so the end-footer setting applies even when
        // load-more is off.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd());
        // On by default; each request asks the presenter for the next page through
        // loadData(false).
        if (getLoadMoreEnable()) {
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
                BaseLCEFragment.this.onItemClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks reach onItemChildClick with the item at that position; the
                // default implementation does nothing.
                BaseLCEFragment.this.onItemChildClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
    }

    @Override
    protected void requestData() {
        loadData(true);
    }

    @Override
    protected abstract int getFragmentLayoutId();

    protected abstract RecyclerView createRecycler();

    protected abstract int getItemLayout();

    protected abstract void initEmpty(TextView tvEmpty);

    protected abstract void convert(ViewHelper helper, M item);

    protected abstract void onItemClick(View view, M model);

    protected void onItemChildClick(View view, M model) {
    }

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected boolean getLoadMoreEnable() {
        return true;
    }

    public boolean getShowLoadMoreEnd() {
        return true;
    }

    @Override
    protected void initArguments() {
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
        // Every result replaces the list, whether it came from a refresh or a load-more, and no
        // end or complete signal is sent to the adapter here. Calls arriving before initAdapter
        // has run are dropped.
        if (adapter != null) {
            adapter.setDatas(data);
        }
    }

    /**
     * Stores the pull-to-refresh layout in the inherited ptrLayout field, which setData completes
     * after a refresh.
     */
    protected void setPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        ptrLayout = ptrFrameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * Starts the given activity class from the host activity with an explicit intent carrying no
     * extras.
     */
    public void getIntent(Class c) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), c);
        startActivity(intent);
    }

}
