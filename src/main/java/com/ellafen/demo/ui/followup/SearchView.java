/*
 * A generic list view contract that supplies a search keyword string.
 */
package com.ellafen.demo.ui.followup;

import com.ellafen.demo.base.BaseMvpLCEView;

public interface SearchView<M> extends BaseMvpLCEView<M> {

    String getKeyword();
}
