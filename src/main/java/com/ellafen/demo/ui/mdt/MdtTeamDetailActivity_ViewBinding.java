/*
 * Wires MdtTeamDetailActivity's view fields to views in its layout by id and routes taps on the
 * appointment button to onViewClicked. The constructor must run before the activity touches those
 * fields. unbind reverses every assignment and detaches the click listener, and it may be called
 * only once.
 */
package com.ellafen.demo.ui.mdt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MdtTeamDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private MdtTeamDetailActivity target;

  private View tvAppointNowView;

  public MdtTeamDetailActivity_ViewBinding(MdtTeamDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MdtTeamDetailActivity_ViewBinding(final MdtTeamDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.rcvTeamTag = Utils.findRequiredViewAsType(source, R.id.rcv_team_tag, "field 'rcvTeamTag'", TagFlowLayout.class);
    target.tvTeamIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_team_introduce, "field 'tvTeamIntroduce'", TextView.class);
    target.rcvTeamDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_team_doctor, "field 'rcvTeamDoctor'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_now, "field 'tvAppointNow' and method 'onViewClicked'");
    target.tvAppointNow = Utils.castView(view, R.id.tv_appoint_now, "field 'tvAppointNow'", TextView.class);
    // The raw view is kept so unbind can remove its click listener after the activity field is
    // nulled.
    tvAppointNowView = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MdtTeamDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTeamTag = null;
    target.tvTeamIntroduce = null;
    target.rcvTeamDoctor = null;
    target.ivImg = null;
    target.tvAppointNow = null;

    tvAppointNowView.setOnClickListener(null);
    tvAppointNowView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
