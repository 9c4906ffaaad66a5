/*
 * Callbacks through which SearchPresenter delivers the raw hot-keyword strings and the doctor
 * search results to the search screen.
 */
package com.ellafen.demo.ui.home;

import com.ellafen.demo.bean.MdtDoctorEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

interface SearchView extends MvpView {

    void setHotListData(List<String> data);

    void setSearchResult(List<MdtDoctorEntity> data);
}
