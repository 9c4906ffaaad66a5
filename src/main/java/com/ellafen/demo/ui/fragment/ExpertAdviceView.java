/*
 * Marker view interface for the expert-advice screen, adding nothing to BaseMvpLCEView.
 */
package com.ellafen.demo.ui.fragment;

import com.ellafen.demo.base.BaseMvpLCEView;

public interface ExpertAdviceView extends BaseMvpLCEView
{
}
