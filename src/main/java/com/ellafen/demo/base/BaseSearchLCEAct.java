package com.ellafen.demo.base;

import com.ellafen.demo.ui.followup.SearchView;

/**
 * List activity whose presenter reads the search keyword from the screen (getKeyword).
 */
public abstract class BaseSearchLCEAct<M, P extends BaseLoadMorePresenter<SearchView<M>>>
        extends BaseLCEAct<M, P, SearchView<M>> implements SearchView<M> {
}
