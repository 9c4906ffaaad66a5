/*
 * View contract for a list screen whose items are LogisticsEntity rows.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.LogisticsEntity;

interface ExpressView extends BaseMvpLCEView<LogisticsEntity> {

}
