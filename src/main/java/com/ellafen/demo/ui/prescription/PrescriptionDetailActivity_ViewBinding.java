/*
 * Connects PrescriptionDetailActivity's view fields to layout views by id and routes taps on the
 * pay button to onViewClicked, and unbind undoes all of it. The base binding is set up first in
 * the constructor and torn down last in unbind, so this class's work nests inside it. tvPayView
 * keeps the clickable view so its listener can be removed later.
 */
package com.ellafen.demo.ui.prescription;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class PrescriptionDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private PrescriptionDetailActivity target;

  private View tvPayView;

  @UiThread
  public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target) {
    // The window's decor view is the search root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionDetailActivity_ViewBinding(final PrescriptionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field description when the id is absent or the view has
    // another type. A layout change therefore fails at bind time rather than as a null later.
    target.kvNum = Utils.findRequiredViewAsType(source, R.id.kv_num, "field 'kvNum'", KeyValueView.class);
    target.kvDatetime = Utils.findRequiredViewAsType(source, R.id.kv_datetime, "field 'kvDatetime'", KeyValueView.class);
    target.kvUsername = Utils.findRequiredViewAsType(source, R.id.kv_username, "field 'kvUsername'", KeyValueView.class);
    target.kvFemale = Utils.findRequiredViewAsType(source, R.id.kv_female, "field 'kvFemale'", KeyValueView.class);
    target.kvAge = Utils.findRequiredViewAsType(source, R.id.kv_age, "field 'kvAge'", KeyValueView.class);
    target.kvFeeType = Utils.findRequiredViewAsType(source, R.id.kv_Fee_type, "field 'kvFeeType'", KeyValueView.class);
    target.kvPhone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kvPhone'", KeyValueView.class);
    target.kvDepartment = Utils.findRequiredViewAsType(source, R.id.kv_department, "field 'kvDepartment'", KeyValueView.class);
    target.kvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.kv_clinical_diagnosis, "field 'kvClinicalDiagnosis'", KeyValueView.class);
    target.rcvDrugList = Utils.findRequiredViewAsType(source, R.id.rcv_drug_list, "field 'rcvDrugList'", RecyclerView.class);
    target.ivAuthImg = Utils.findRequiredViewAsType(source, R.id.iv_auth_img, "field 'ivAuthImg'", ImageView.class);
    target.kvPharmacist = Utils.findRequiredViewAsType(source, R.id.kv_pharmacist, "field 'kvPharmacist'", KeyValueView.class);
    // The pay view is looked up once, then stored as a field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops taps in quick succession, so a double tap opens the order
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrescriptionDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvNum = null;
    target.kvDatetime = null;
    target.kvUsername = null;
    target.kvFemale = null;
    target.kvAge = null;
    target.kvFeeType = null;
    target.kvPhone = null;
    target.kvDepartment = null;
    target.kvClinicalDiagnosis = null;
    target.rcvDrugList = null;
    target.ivAuthImg = null;
    target.kvPharmacist = null;
    target.tvPay = null;
    target.tvPayTip = null;
    target.ivStatus = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    // Base bindings are cleared only after this class's own.
    super.unbind();
  }
}
