/*
 * View contract for the service reminder list, adding nothing beyond the base.
 */
package com.ellafen.demo.ui.frmlist;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.SystemNotiBean;

public interface ServiceReminderView extends BaseMvpLCEView<SystemNotiBean> {
}
