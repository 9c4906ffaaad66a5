/*
 * A list view contract whose implementer supplies the request used to filter hospital loads.
 */
package com.ellafen.demo.ui.followup;

import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.HospitalEntity;

public interface SearchHospitalView extends BaseMvpLCEView<HospitalEntity> {

    /**
     * The returned object is written to by the presenter, which sets its page.
     */
    ReqSelectList getHospitalKeyword();
}
