/*
 * Uses ButterKnife helpers to look up PatientAddActivity's form views by resource id and store
 * them in its package-private fields, then clears them again in unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument form accepts any
 * root view. Every lookup is required, so a view that is missing or has the wrong type throws an
 * error naming the quoted field. The superclass binding runs first when binding and last when
 * unbinding.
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

public class PatientAddActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    private PatientAddActivity target;

    @UiThread
    public PatientAddActivity_ViewBinding(PatientAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientAddActivity_ViewBinding(PatientAddActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", XEditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", XEditText.class);
        // The two gender RadioButtons are looked up under the ids tv_male and tv_female, so the
        // layout must give RadioButtons those ids.
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'rbFemale'", RadioButton.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", XEditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", XEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    }

    /**
     * Can run only once: target is nulled before the fields, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        PatientAddActivity target = this.target;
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
