/*
 * Wires InquiryPostActivity's views and clicks from a root view, looking up each field by id and
 * casting it to its type. Three clickable views forward taps to target.onClick through
 * ButterKnife's DebouncingOnClickListener: the person row, the empty-photo placeholder and the
 * submit button. The binding keeps the target and those three views so that unbind can null every
 * field and detach the listeners. It then lets the base binding clear its own part. Every lookup
 * is required, so a layout missing any of these ids fails at bind time.
 */
package com.ellafen.demo.ui.inquiry;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class InquiryPostActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private InquiryPostActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View kvChoosePersonClickView;
  private View containerEmptyPhotoClickView;
  private View tvSubmitClickView;

  public InquiryPostActivity_ViewBinding(InquiryPostActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryPostActivity_ViewBinding(final InquiryPostActivity target, View source) {
    // The base binding runs first, before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.kvAdmissions = Utils.findRequiredViewAsType(source, R.id.kv_admissions, "field 'kvAdmissions'", KeyValueView.class);
    target.kvPraiseRate = Utils.findRequiredViewAsType(source, R.id.kv_praise_rate, "field 'kvPraiseRate'", KeyValueView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kv_choose_person, "field 'kvChoosePerson' and method 'onClick'");
    target.kvChoosePerson = Utils.castView(view, R.id.kv_choose_person, "field 'kvChoosePerson'", KeyValueView.class);
    kvChoosePersonClickView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not start the
    // person picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_empty_photo, "field 'containerEmptyPhoto' and method 'onClick'");
    target.containerEmptyPhoto = Utils.castView(view, R.id.container_empty_photo, "field 'containerEmptyPhoto'", LinearLayout.class);
    containerEmptyPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bgaUpload = Utils.findRequiredViewAsType(source, R.id.bga_upload, "field 'bgaUpload'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    // All three listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbOne and bgaUpload get no click binding here; the activity sets their listeners in
    // initEvent.
    target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbOne'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InquiryPostActivity target = this.target;
    // A second unbind fails fast rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorName = null;
    target.tvJobTitle = null;
    target.civHead = null;
    target.tvDoctorInfo = null;
    target.kvAdmissions = null;
    target.kvPraiseRate = null;
    target.etDesc = null;
    target.tvCount = null;
    target.kvChoosePerson = null;
    target.containerEmptyPhoto = null;
    target.bgaUpload = null;
    target.tvSubmit = null;
    target.cbOne = null;

    // Listeners are detached so the released views keep no reference to the activity.
    kvChoosePersonClickView.setOnClickListener(null);
    kvChoosePersonClickView = null;
    containerEmptyPhotoClickView.setOnClickListener(null);
    containerEmptyPhotoClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
