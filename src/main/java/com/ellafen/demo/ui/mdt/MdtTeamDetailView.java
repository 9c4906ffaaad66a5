/*
 * Contract through which MdtTeamDetailPresenter hands a loaded team entity to its screen.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MdtTeamDetailView extends MvpView {

    void setTeamData(MdtTeamDetailEntity entity);
}
