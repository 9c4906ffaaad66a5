/*
 * Binds the doctor detail screen's seven views from a root view into MdtDoctorDetailActivity's
 * fields, and routes clicks on the appoint button to its onViewClicked. Each lookup is required,
 * so a layout lacking one of these ids, or holding a view of another type there, makes the
 * constructor throw. unbind nulls the fields, detaches the one listener and then unbinds the base.
 * Calling unbind twice throws.
 */
package com.ellafen.demo.ui.mdt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MdtDoctorDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private MdtDoctorDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvAppointNowView;

  public MdtDoctorDetailActivity_ViewBinding(MdtDoctorDetailActivity target) {
    // Using the decor view as the root makes every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MdtDoctorDetailActivity_ViewBinding(final MdtDoctorDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.rcvTeamTag = Utils.findRequiredViewAsType(source, R.id.rcv_team_tag, "field 'rcvTeamTag'", TagFlowLayout.class);
    target.tvTeamIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_team_introduce, "field 'tvTeamIntroduce'", TextView.class);
    target.tvDoctorIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_doctor_introduce, "field 'tvDoctorIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_now, "field 'tvAppointNow' and method 'onViewClicked'");
    target.tvAppointNow = Utils.castView(view, R.id.tv_appoint_now, "field 'tvAppointNow'", TextView.class);
    tvAppointNowView = view;
    // The debouncing listener ignores a rapid second tap, so a quick double tap does not start the
    // order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MdtDoctorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.rcvTeamTag = null;
    target.tvTeamIntroduce = null;
    target.tvDoctorIntroduce = null;
    target.tvAppointNow = null;
    target.tvDoctorName = null;
    target.tvDoctorInfo = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    tvAppointNowView.setOnClickListener(null);
    tvAppointNowView = null;

    super.unbind();
  }
}
