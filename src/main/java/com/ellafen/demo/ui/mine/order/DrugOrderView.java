/*
 * View contract for a list screen whose items are DrugOrderEntity rows.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.DrugOrderEntity;

interface DrugOrderView extends BaseMvpLCEView<DrugOrderEntity> {
}
