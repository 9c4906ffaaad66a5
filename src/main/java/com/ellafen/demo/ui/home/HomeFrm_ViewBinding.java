/*
 * Binds the views of a HomeFrm layout into the fragment's fields and routes taps on seven views to
 * its onViewClicked(View); unbind reverses all of it. The constructor runs after the base binding
 * has done its own lookups on the same root view. Each required lookup throws if the id is missing
 * or the view has the wrong type, and the message names the field or method that needed it.
 * Clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.ellafen.demo.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;
import com.lake.banner.HBanner;

public class HomeFrm_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Held until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFrm target;

  /**
   * These references exist only so unbind can remove the click listeners. The search icon and the
   * three cl containers have no field of their own in HomeFrm.
   */
  private View ivPersonView;
  private View ivDiseaseMoreView;
  private View ivRvStyleView;
  private View ivSearchView;
  private View clDoctorView;
  private View clZdView;
  private View clZlView;

  public HomeFrm_ViewBinding(final HomeFrm target, View source) {
    // The superclass binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.rcvDisease = Utils.findRequiredViewAsType(source, R.id.rcv_disease, "field 'rcvDisease'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HBanner.class);
    target.volumeCheck = Utils.findRequiredViewAsType(source, R.id.volume_check, "field 'volumeCheck'", CheckBox.class);
    target.vfNews = Utils.findRequiredViewAsType(source, R.id.vf_news, "field 'vfNews'", ViewFlipper.class);
    // One lookup serves both the field and the click binding, so the failure description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the tapped view, so onViewClicked has to tell the sources
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disease_more, "field 'ivDiseaseMore' and method 'onViewClicked'");
    target.ivDiseaseMore = Utils.castView(view, R.id.iv_disease_more, "field 'ivDiseaseMore'", ImageView.class);
    ivDiseaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rv_style, "field 'iv_rvStyle' and method 'onViewClicked'");
    target.iv_rvStyle = Utils.castView(view, R.id.iv_rv_style, "field 'iv_rvStyle'", ImageView.class);
    ivRvStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_doctor, "field 'rcvDoctor'", RecyclerView.class);
    target.tvLineDoctor = Utils.findRequiredViewAsType(source, R.id.tvLineDoctor, "field 'tvLineDoctor'", TextView.class);
    target.tvLineZl = Utils.findRequiredViewAsType(source, R.id.tvLineZl, "field 'tvLineZl'", TextView.class);
    target.tvLineZd = Utils.findRequiredViewAsType(source, R.id.tvLineZd, "field 'tvLineZd'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    // Bound as a plain View, so no type cast is checked here.
    target.viewMsgCircle = Utils.findRequiredView(source, R.id.view_msg_circle, "field 'viewMsgCircle'");
    // Bound only for clicks; the description therefore mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clDoctor, "method 'onViewClicked'");
    clDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clZd, "method 'onViewClicked'");
    clZdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clZl, "method 'onViewClicked'");
    clZlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrm target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above holds for any later call.
    this.target = null;

    // Dropping these references lets the views be collected once nothing else holds them.
    target.rcvDisease = null;
    target.banner = null;
    target.volumeCheck = null;
    target.vfNews = null;
    target.ivPerson = null;
    target.ivDiseaseMore = null;
    target.iv_rvStyle = null;
    target.rcvDoctor = null;
    target.tvLineDoctor = null;
    target.tvLineZl = null;
    target.tvLineZd = null;
    target.llTag = null;
    target.viewMsgCircle = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, and
    // through it to the fragment.
    ivPersonView.setOnClickListener(null);
    ivPersonView = null;
    ivDiseaseMoreView.setOnClickListener(null);
    ivDiseaseMoreView = null;
    ivRvStyleView.setOnClickListener(null);
    ivRvStyleView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    clDoctorView.setOnClickListener(null);
    clDoctorView = null;
    clZdView.setOnClickListener(null);
    clZdView = null;
    clZlView.setOnClickListener(null);
    clZlView = null;

    // The base class releases its bindings last, which is the reverse of the constructor's order.
    super.unbind();
  }
}
