/*
 * View contract for the patient picker; it adds nothing to the base list view.
 */
package com.ellafen.demo.ui.inquiry;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.InquiryPersonEntity;

public interface InquiryPersonView extends BaseMvpLCEView<InquiryPersonEntity> {

}
