/*
 * Binds the banner, the web view and the intro text onto the MDT detail activity. Both action
 * views send debounced taps to the activity's onViewClicked, which tells them apart by view id.
 * The listener views are kept so unbind can detach them. A second unbind throws.
 */
package com.ellafen.demo.ui.mdt;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DiseaseDetiledAct_ViewBinding extends BaseMvpAct_ViewBinding {
  private DiseaseDetiledAct target;

  private View viewRlBayNow;

  private View viewRlGoForAConsultation;

  public DiseaseDetiledAct_ViewBinding(DiseaseDetiledAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseDetiledAct_ViewBinding(final DiseaseDetiledAct target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for both clickable views. The fields below keep each one for unbind.
    View view;
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.tvMdtIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_mdt_introduce, "field 'tvMdtIntroduce'", TextView.class);
    // Only the click target is needed here, so the view is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_bay_now, "method 'onViewClicked'");
    viewRlBayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view goes to the same onViewClicked method, whose switch on view id picks the action.
    view = Utils.findRequiredView(source, R.id.rl_go_for_a_consultation, "method 'onViewClicked'");
    viewRlGoForAConsultation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseDetiledAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mLBanners = null;
    target.web_view = null;
    target.tvMdtIntroduce = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewRlBayNow.setOnClickListener(null);
    viewRlBayNow = null;
    viewRlGoForAConsultation.setOnClickListener(null);
    viewRlGoForAConsultation = null;

    super.unbind();
  }
}
