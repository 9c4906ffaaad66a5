/*
 * Binds the follow-up order screen's view fields to views found under a root view, and routes
 * debounced clicks on the start-inquiry view to the activity's onViewClicked. The constructor does
 * all lookups and wiring, and unbind undoes them. Unbind may run only once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.ellafen.demo.ui.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class FollowUpOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private FollowUpOrderActivity target;

  private View startInquiryClickView;

  public FollowUpOrderActivity_ViewBinding(FollowUpOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpOrderActivity_ViewBinding(final FollowUpOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // requested type, and the message names the field.
    target.kvChoosePerson = Utils.findRequiredViewAsType(source, R.id.kv_choose_person, "field 'kvChoosePerson'", KeyValueView.class);
    target.kvChooseHospital = Utils.findRequiredViewAsType(source, R.id.kv_choose_hospital, "field 'kvChooseHospital'", KeyValueView.class);
    target.kvChooseDepartment = Utils.findRequiredViewAsType(source, R.id.kv_choose_department, "field 'kvChooseDepartment'", KeyValueView.class);
    target.kvChooseDisease = Utils.findRequiredViewAsType(source, R.id.kv_choose_disease, "field 'kvChooseDisease'", KeyValueView.class);
    target.kvChooseDatetime = Utils.findRequiredViewAsType(source, R.id.kv_choose_datetime, "field 'kvChooseDatetime'", KeyValueView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", TextView.class);
    target.bgaPhoto = Utils.findRequiredViewAsType(source, R.id.bga_upload, "field 'bgaPhoto'", BGASortableNinePhotoLayout.class);
    target.kvFollowUpRegistration = Utils.findRequiredViewAsType(source, R.id.kv_follow_up_registration, "field 'kvFollowUpRegistration'", KeyValueView.class);
    target.kvPrice = Utils.findRequiredViewAsType(source, R.id.kv_price, "field 'kvPrice'", KeyValueView.class);
    View view;
    // The view is fetched once as a plain View so that the same instance is cast into the field,
    // given the click listener, and kept for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_start_inquiry, "field 'tvStartInquiry' and method 'onViewClicked'");
    target.tvStartInquiry = Utils.castView(view, R.id.tv_start_inquiry, "field 'tvStartInquiry'", TextView.class);
    startInquiryClickView = view;
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", KeyValueView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled before any clearing, which makes a repeated
    // unbind fail fast with IllegalStateException.
    FollowUpOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvChoosePerson = null;
    target.kvChooseHospital = null;
    target.kvChooseDepartment = null;
    target.kvChooseDisease = null;
    target.kvChooseDatetime = null;
    target.etDesc = null;
    target.bgaPhoto = null;
    target.kvFollowUpRegistration = null;
    target.kvPrice = null;
    target.tvStartInquiry = null;
    target.tvPhotoTitle = null;

    // Removing the listener keeps the view from holding the anonymous listener, which holds the
    // activity.
    startInquiryClickView.setOnClickListener(null);
    startInquiryClickView = null;

    // The base class's bindings are cleared last, after this subclass's fields.
    super.unbind();
  }
}
