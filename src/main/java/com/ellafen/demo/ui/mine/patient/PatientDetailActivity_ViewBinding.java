/*
 * Uses ButterKnife helpers to bind PatientDetailActivity's display views by id and to wire the
 * edit text view to the activity's onViewClicked. Construction looks up each required view, and
 * unbind releases both the field references and the click listener. The one-argument constructor
 * binds against the activity's decor view. Any required view that is missing or of the wrong type
 * throws, and the error names the field and, for the edit view, the method.
 */
package com.ellafen.demo.ui.mine.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class PatientDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private PatientDetailActivity target;

    /**
     * Kept here so unbind can remove the click listener after the activity's own field has been
     * nulled.
     */
    private View viewTvEditPatient;

    @UiThread
    public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientDetailActivity_ViewBinding(final PatientDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.kvUserName = Utils.findRequiredViewAsType(source, R.id.kv_user_name, "field 'kvUserName'", KeyValueView.class);
        target.kvIdCard = Utils.findRequiredViewAsType(source, R.id.kv_id_card, "field 'kvIdCard'", KeyValueView.class);
        target.kvUserFemale = Utils.findRequiredViewAsType(source, R.id.kv_user_female, "field 'kvUserFemale'", KeyValueView.class);
        target.kvUserAge = Utils.findRequiredViewAsType(source, R.id.kv_user_age, "field 'kvUserAge'", KeyValueView.class);
        target.kvUserAddress = Utils.findRequiredViewAsType(source, R.id.kv_user_address, "field 'kvUserAddress'", KeyValueView.class);
        target.kvUserPhone = Utils.findRequiredViewAsType(source, R.id.kv_user_phone, "field 'kvUserPhone'", KeyValueView.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
        // The view is looked up once and then cast, so the same instance fills tvEditPatient and
        // receives the listener. The description names both the field and the method so a lookup
        // failure identifies both.
        View view = Utils.findRequiredView(source, R.id.tv_edit_patient, "field 'tvEditPatient' and method 'onViewClicked'");
        target.tvEditPatient = Utils.castView(view, R.id.tv_edit_patient, "field 'tvEditPatient'", TextView.class);
        viewTvEditPatient = view;
        // DebouncingOnClickListener filters out rapid repeated clicks. Without it a double tap
        // could open PatientEditActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Runs once only. target is cleared first, so a second call throws IllegalStateException. The
     * listener is detached so the view no longer points back into the activity.
     */
    @Override
    public void unbind() {
        PatientDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kvUserName = null;
        target.kvIdCard = null;
        target.kvUserFemale = null;
        target.kvUserAge = null;
        target.kvUserAddress = null;
        target.kvUserPhone = null;
        target.switchDefault = null;
        target.tvEditPatient = null;

        viewTvEditPatient.setOnClickListener(null);
        viewTvEditPatient = null;

        super.unbind();
    }
}
