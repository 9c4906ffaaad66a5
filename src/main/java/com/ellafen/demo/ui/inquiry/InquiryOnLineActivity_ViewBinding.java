/*
 * Binds the online-inquiry screen's views into the activity's fields and routes clicks on six of
 * them to one handler. The constructor first lets the base binding run, then looks up each view by
 * id under a root view and stores it on the activity. For each clickable view it also keeps its
 * own reference and attaches a debouncing listener that calls onViewClicked with the clicked view.
 * unbind may run once, after construction: it nulls the activity fields, detaches those six
 * listeners, then unbinds the base class.
 */
package com.ellafen.demo.ui.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class InquiryOnLineActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private InquiryOnLineActivity target;
    /**
     * Kept only so unbind can remove the click listener from this same view; the five fields below
     * do the same for their views.
     */
    private View ivBackViewRef;
    private View tvSearchViewRef;
    private View tvDepartmentViewRef;
    private View tvCountryViewRef;
    private View tvSortViewRef;
    private View tvFilterViewRef;

    @UiThread
    public InquiryOnLineActivity_ViewBinding(InquiryOnLineActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryOnLineActivity_ViewBinding(final InquiryOnLineActivity target, View source) {
        // The base binding runs first, so its fields are bound before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // One lookup both fills the field and gets the listener; a missing id or a view that is
        // not an ImageView makes the lookup or cast throw, and construction stops there.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackViewRef = view;
        // Every clickable view here forwards to the single onViewClicked(View), which has to tell
        // them apart by the view it receives; the debouncing wrapper ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner and the last two views are bound without a listener, so unbind only clears
        // their fields.
        target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
        view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
        target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        tvDepartmentViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
        target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
        tvCountryViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_doctor, "field 'rcvDoctor'", RecyclerView.class);
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.containerFilter = Utils.findRequiredView(source, R.id.container_filter, "field 'containerFilter'");
    }

    @CallSuper
    @Override
    public void unbind() {
        final InquiryOnLineActivity target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later unbind call is rejected even if a step
        // below throws.
        this.target = null;

        target.ivBack = null;
        target.tvSearch = null;
        target.mLBanners = null;
        target.tvDepartment = null;
        target.tvCountry = null;
        target.tvSort = null;
        target.tvFilter = null;
        target.rcvDoctor = null;
        target.containerFilter = null;

        // The anonymous listeners capture the activity, so each is removed; otherwise a view
        // outliving the activity would keep it reachable.
        ivBackViewRef.setOnClickListener(null);
        ivBackViewRef = null;
        tvSearchViewRef.setOnClickListener(null);
        tvSearchViewRef = null;
        tvDepartmentViewRef.setOnClickListener(null);
        tvDepartmentViewRef = null;
        tvCountryViewRef.setOnClickListener(null);
        tvCountryViewRef = null;
        tvSortViewRef.setOnClickListener(null);
        tvSortViewRef = null;
        tvFilterViewRef.setOnClickListener(null);
        tvFilterViewRef = null;

        // The base class is unbound last, after this class has released its own bindings.
        super.unbind();
    }
}
