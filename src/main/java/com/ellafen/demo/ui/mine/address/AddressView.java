/*
 * The address screen's view contract: a BaseMvpLCEView over AddressEntity items, with no methods
 * of its own.
 */
package com.ellafen.demo.ui.mine.address;

import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.AddressEntity;

 interface AddressView extends BaseMvpLCEView<AddressEntity> {
}
