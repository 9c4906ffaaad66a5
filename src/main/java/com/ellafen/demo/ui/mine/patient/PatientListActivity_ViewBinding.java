/*
 * Uses ButterKnife helpers to bind PatientListActivity's RecyclerView and add button by id, and
 * routes clicks on the button to onViewClicked through a debouncing listener. unbind clears both
 * fields and removes the listener. The one-argument constructor searches the activity's decor
 * view. A required view that is missing or of the wrong type throws.
 */
package com.ellafen.demo.ui.mine.patient;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class PatientListActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private PatientListActivity target;

    private View viewBtnAddPerson;

    @UiThread
    public PatientListActivity_ViewBinding(PatientListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientListActivity_ViewBinding(final PatientListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rcvInquiryPerson = Utils.findRequiredViewAsType(source, R.id.rcv_inquiry_person, "field 'rcvInquiryPerson'", RecyclerView.class);
        // A single lookup serves both the btnAddPerson field and the click listener. The
        // description names both so a failure identifies both.
        View view = Utils.findRequiredView(source, R.id.btn_add_person, "field 'btnAddPerson' and method 'onViewClicked'");
        target.btnAddPerson = Utils.castView(view, R.id.btn_add_person, "field 'btnAddPerson'", FrameLayout.class);
        viewBtnAddPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Can run only once. The second call throws because target is nulled first. Removing the
     * listener drops the anonymous class's reference to the activity.
     */
    @Override
    public void unbind() {
        PatientListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvInquiryPerson = null;
        target.btnAddPerson = null;

        viewBtnAddPerson.setOnClickListener(null);
        viewBtnAddPerson = null;

        super.unbind();
    }
}
