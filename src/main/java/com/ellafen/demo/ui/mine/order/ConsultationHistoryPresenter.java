/*
 * Serves a list handed in from outside instead of fetching one. setListData stores the files and
 * loadData pushes them to the view.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;

import java.util.List;

public class ConsultationHistoryPresenter extends BaseLoadMorePresenter<ConsultationMedicalHistoryView> {

    /**
     * This stays null until setListData is called, and a load before then passes null to the view.
     */
    private List<ConsultationOrderDetailEntity.FilesBean> files;
    @Override
    protected void loadData(int page, int rows, boolean pullToRefresh) {
        // Passes true for pullToRefresh and ignores page and rows, so each load hands over the
        // whole stored list.
        getView().setData(files,true);
    }

    public void setListData(List<ConsultationOrderDetailEntity.FilesBean> files){
        this.files = files;
    }
}
