/*
 * Narrows the base list view contract to consultation order entities.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.ConsultationOrderEntity;

interface ConsultationOrderView extends BaseMvpLCEView<ConsultationOrderEntity> {
}
