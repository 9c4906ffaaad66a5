/*
 * Connects ExpertAdviceFrm's view fields to the inflated layout and routes taps on the search box
 * and the four filter tabs to its onViewClicked. The constructor looks up each required view by id
 * and casts it, keeping the clickable ones in fields so unbind can detach their listeners. unbind
 * may run only once: it clears the fragment's view fields and the listeners, then lets the base
 * binding release its own.
 */
package com.ellafen.demo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class ExpertAdviceFrm_ViewBinding extends BaseMvpFragment_ViewBinding
{
    private ExpertAdviceFrm target;

    public ExpertAdviceFrm_ViewBinding(ExpertAdviceFrm target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // The lookup result is assigned to view inside the call so the same view can be stored and
        // given a listener; the description strings name the field and method in the error raised
        // when the id is missing from the layout.
        target.etSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'"), R.id.et_search, "field 'etSearch'", XEditText.class);
        etSearchBound = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast; no Bound field is kept for
        // them.
        target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
        target.tvDepartment = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'"), R.id.tv_department, "field 'tvDepartment'", TextView.class);
        tvDepartmentBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvCountry = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'"), R.id.tv_country, "field 'tvCountry'", TextView.class);
        tvCountryBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvSort = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'"), R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvFilter = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'"), R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_doctor, "field 'rcvDoctor'", RecyclerView.class);
        // containerFilter needs no cast and gets no listener; the fragment only uses it as the
        // anchor the drop-down dialogs open under.
        target.containerFilter = Utils.findRequiredView(source, R.id.container_filter, "field 'containerFilter'");
    }

    @Override
    public void unbind()
    {
        ExpertAdviceFrm target = this.target;
        // A second unbind fails here, since target is set to null on the first one.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.mLBanners = null;
        target.tvDepartment = null;
        target.tvCountry = null;
        target.tvSort = null;
        target.tvFilter = null;
        target.rcvDoctor = null;
        target.containerFilter = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment, from
        // views that may outlive it.
        etSearchBound.setOnClickListener(null);
        etSearchBound = null;
        tvDepartmentBound.setOnClickListener(null);
        tvDepartmentBound = null;
        tvCountryBound.setOnClickListener(null);
        tvCountryBound = null;
        tvSortBound.setOnClickListener(null);
        tvSortBound = null;
        tvFilterBound.setOnClickListener(null);
        tvFilterBound = null;

        super.unbind();
    }

    /**
     * The clickable views, kept only so unbind can reach them after the target's fields are
     * cleared.
     */
    private View etSearchBound;
    private View tvDepartmentBound;
    private View tvCountryBound;
    private View tvSortBound;
    private View tvFilterBound;
}
