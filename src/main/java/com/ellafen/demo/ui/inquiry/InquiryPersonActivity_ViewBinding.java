/*
 * Binds the patient picker's list and add-patient button to the activity's fields and routes the
 * button's click to the no-argument onViewClicked. unbind may run once: it nulls those fields,
 * detaches the button's listener, then unbinds the base class.
 */
package com.ellafen.demo.ui.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class InquiryPersonActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private InquiryPersonActivity target;
    /**
     * Kept so unbind can detach the listener from the same button view.
     */
    private View btnAddPersonViewRef;

    @UiThread
    public InquiryPersonActivity_ViewBinding(InquiryPersonActivity target) {
        // The decor view as root lets the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryPersonActivity_ViewBinding(final InquiryPersonActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rcvInquiryPerson = Utils.findRequiredViewAsType(source, R.id.rcv_inquiry_person, "field 'rcvInquiryPerson'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_person, "field 'btnAddPerson' and method 'onViewClicked'");
        target.btnAddPerson = Utils.castView(view, R.id.btn_add_person, "field 'btnAddPerson'", FrameLayout.class);
        btnAddPersonViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final InquiryPersonActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvInquiryPerson = null;
        target.btnAddPerson = null;

        // Dropping the listener stops the button from keeping the activity reachable through the
        // captured target.
        btnAddPersonViewRef.setOnClickListener(null);
        btnAddPersonViewRef = null;

        super.unbind();
    }
}
