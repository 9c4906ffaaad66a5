/*
 * Fragment whose only own code is choosing the fragment_health_manage layout for BaseFragment.
 */
package com.ellafen.demo.ui.fragment;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseFragment;

public class HealthManageFrm extends BaseFragment
{
    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_health_manage;
    }
}
