/*
 * Builds demo rows locally instead of calling a service: page 2 yields five rows and every other
 * page twenty, labelled "0--", "1--" and so on. Page 1 therefore gives "0--" to "19--".
 */
package com.ellafen.demo.ui.actlist;

import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class ListPersenter extends BaseLoadMorePresenter<BaseMvpLCEView<BannerBean>> {

    private ListView view;

    public ListPersenter(ListView view) {
        this.view = view;
    }

    @Override
    protected void loadData(int page, int pageSize, boolean isFirstLoad) {
        List<BannerBean> data = new ArrayList<>();
        if (page==2){
            for (int i = 0; i < 5; i++) {
                data.add(new BannerBean(i+"--"));
            }
        }else{
            for (int i = 0; i < 20; i++) {
                data.add(new BannerBean(i+"--"));
            }
        }
        // getView() is null once the view is detached, so the generated rows are dropped.
        if(getView() != null)
            getView().setData(data,isFirstLoad);
    }
}
