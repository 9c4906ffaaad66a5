/*
 * Narrows the shared loading, content and empty view contract to prescription entities.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.PrescriptionEntity;

interface PrescriptionView extends BaseMvpLCEView<PrescriptionEntity> {
}
