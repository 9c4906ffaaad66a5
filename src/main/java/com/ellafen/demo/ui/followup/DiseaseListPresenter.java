/*
 * Loads one page of diseases for the current search text, but only when the text is non-empty. For
 * an empty keyword no request is made and setData is not called, so the view keeps whatever it
 * already shows. This matches the activity, which hides the list whenever the box is empty.
 */
package com.ellafen.demo.ui.followup;

import android.text.TextUtils;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class DiseaseListPresenter extends BaseLoadMorePresenter<SearchView<DiseaseEntity>> {
    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        String keyword = getView().getKeyword();
        // For example, a pull-to-refresh with "" sends nothing, and the refresh result depends on
        // the base class alone.
        if (!TextUtils.isEmpty(keyword)) {
            // The request holds the keyword and page; scheduling comes from RxUtils with the view.
            Api.getInstanceService().getDiseaseList(ReqSelectList.create(keyword, page))
                    .compose(RxUtils.applySchedulers(getView()))
                    .subscribe(new ResponseBoxSubscriber<List<DiseaseEntity>>() {
                        @Override
                        public void onSuccess(List<DiseaseEntity> data) {
                            // The pullToRefresh flag is passed through unchanged so the view can
                            // tell a refresh from a further page.
                            getView().setData(data, pullToRefresh);
                        }
                    });
        }
    }
}
