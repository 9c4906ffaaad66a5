/*
 * Connects DoctorDetailActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field. It also gives the three inquiry items and the start button click
 * listeners that call the activity's onViewClicked. unbind undoes this by nulling the activity
 * fields, detaching the listeners and then letting the base binding release its part. A binding
 * may be unbound only once, and a null target marks it as spent.
 */
package com.ellafen.demo.ui.inquiry;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.ExtraExpandTextView;
import com.ellafen.demo.widget.InquiryItemView;
import com.ellafen.demo.widget.KeyValueView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DoctorDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    /**
     * The bound activity; set in the constructor and nulled by unbind, which uses it to detect a
     * repeated call.
     */
    private DoctorDetailActivity target;

    /**
     * The clickable views are also kept here, apart from the activity fields, so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View inquiryImageView;
    private View inquiryPhoneView;
    private View inquiryVideoView;
    private View tvStartInquiryView;

    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        // Searches from the window's decor view, so any id in the activity's whole view tree can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
        target.kvAdmissions = Utils.findRequiredViewAsType(source, R.id.kv_admissions, "field 'kvAdmissions'", KeyValueView.class);
        target.kvPraiseRate = Utils.findRequiredViewAsType(source, R.id.kv_praise_rate, "field 'kvPraiseRate'", KeyValueView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.tagHot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tagHot'", TagFlowLayout.class);
        target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExtraExpandTextView.class);
        View view;
        // For clickable views the view is found once, cast into the field, remembered for unbind,
        // and given its listener.
        view = Utils.findRequiredView(source, R.id.inquiry_image, "field 'inquiryImage' and method 'onViewClicked'");
        target.inquiryImage = Utils.castView(view, R.id.inquiry_image, "field 'inquiryImage'", InquiryItemView.class);
        inquiryImageView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession and passes the
        // tapped view on, so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inquiry_phone, "field 'inquiryPhone' and method 'onViewClicked'");
        target.inquiryPhone = Utils.castView(view, R.id.inquiry_phone, "field 'inquiryPhone'", InquiryItemView.class);
        inquiryPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inquiry_video, "field 'inquiryVideo' and method 'onViewClicked'");
        target.inquiryVideo = Utils.castView(view, R.id.inquiry_video, "field 'inquiryVideo'", InquiryItemView.class);
        inquiryVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_inquiry, "field 'tvStartInquiry' and method 'onViewClicked'");
        target.tvStartInquiry = Utils.castView(view, R.id.tv_start_inquiry, "field 'tvStartInquiry'", TextView.class);
        tvStartInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorDetailActivity target = this.target;
        // A second unbind fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so that any later call reaches the check above.
        this.target = null;

        target.tvDoctorName = null;
        target.tvJobTitle = null;
        target.civHead = null;
        target.tvDoctorInfo = null;
        target.kvAdmissions = null;
        target.kvPraiseRate = null;
        target.tvIntroduction = null;
        target.tagHot = null;
        target.etv = null;
        target.inquiryImage = null;
        target.inquiryPhone = null;
        target.inquiryVideo = null;
        target.tvStartInquiry = null;

        // Removing each listener drops the view's reference to the anonymous listener, which in
        // turn holds the activity.
        inquiryImageView.setOnClickListener(null);
        inquiryImageView = null;
        inquiryPhoneView.setOnClickListener(null);
        inquiryPhoneView = null;
        inquiryVideoView.setOnClickListener(null);
        inquiryVideoView = null;
        tvStartInquiryView.setOnClickListener(null);
        tvStartInquiryView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
