/*
 * Uses ButterKnife helpers to bind PatientEditActivity's form fields by resource id and to null
 * them again on unbind. It uses the same ids as the add screen's binding, including tv_male and
 * tv_female for the gender RadioButtons. Every view is required, so a missing id or wrong type
 * throws an error naming the field.
 */
package com.ellafen.demo.ui.mine.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class PatientEditActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private PatientEditActivity target;

    @UiThread
    public PatientEditActivity_ViewBinding(PatientEditActivity target) {
        // Binds against the whole window's decor view, so the ids are searched across the entire
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The superclass is bound before this class's fields, and it is unbound only after them in
     * unbind.
     */
    @UiThread
    public PatientEditActivity_ViewBinding(PatientEditActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", XEditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", XEditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'rbFemale'", RadioButton.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", XEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    }

    /**
     * Allowed only once. A second call throws because target is cleared first. The fields are
     * nulled so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        PatientEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRealName = null;
        target.etIdCard = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.etAge = null;
        target.etAddress = null;
        target.etPhone = null;
        target.switchDefault = null;

        super.unbind();
    }
}
