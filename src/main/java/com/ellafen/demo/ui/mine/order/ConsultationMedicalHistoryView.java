/*
 * The medical-history screen's view contract: a BaseMvpLCEView over FilesBean items, with no extra
 * methods.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;

public interface ConsultationMedicalHistoryView extends BaseMvpLCEView<ConsultationOrderDetailEntity.FilesBean> {
}
