/*
 * Binds SubmitMedicalHistoryActivity's widgets by id from a root view and sends clicks on the two
 * empty placeholders and the submit button to onViewClicked. unbind clears those fields and
 * detaches the listeners.
 */
package com.ellafen.demo.ui.mdt.im;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.PingFangScMediumTextView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class SubmitMedicalHistoryActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private SubmitMedicalHistoryActivity target;

  private View containerEmptyPhotoView;

  private View containerEmptyTextView;

  private View tvSureSubmitView;

  public SubmitMedicalHistoryActivity_ViewBinding(SubmitMedicalHistoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitMedicalHistoryActivity_ViewBinding(final SubmitMedicalHistoryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with its description string if the id is missing or the view has
    // a different type.
    target.kvName = Utils.findRequiredViewAsType(source, R.id.kv_name, "field 'kvName'", KeyValueView.class);
    target.kvMdt = Utils.findRequiredViewAsType(source, R.id.kv_mdt, "field 'kvMdt'", KeyValueView.class);
    view = Utils.findRequiredView(source, R.id.container_empty_photo, "field 'containerEmptyPhoto' and method 'onViewClicked'");
    target.containerEmptyPhoto = Utils.castView(view, R.id.container_empty_photo, "field 'containerEmptyPhoto'", LinearLayout.class);
    // The raw view is kept so that unbind can detach its click listener.
    containerEmptyPhotoView = view;
    // The debouncing listener makes a quick double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgaUpload = Utils.findRequiredViewAsType(source, R.id.bga_upload, "field 'bgaUpload'", BGASortableNinePhotoLayout.class);
    target.etRecordEtc = Utils.findRequiredViewAsType(source, R.id.et_record_etc, "field 'etRecordEtc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.container_empty_text, "field 'containerEmptyText' and method 'onViewClicked'");
    target.containerEmptyText = Utils.castView(view, R.id.container_empty_text, "field 'containerEmptyText'", LinearLayout.class);
    containerEmptyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgaUploadTxt = Utils.findRequiredViewAsType(source, R.id.bga_upload_txt, "field 'bgaUploadTxt'", BGASortableNinePhotoLayout.class);
    target.etReportEtc = Utils.findRequiredViewAsType(source, R.id.et_report_etc, "field 'etReportEtc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'onViewClicked'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", PingFangScMediumTextView.class);
    tvSureSubmitView = view;
    // Debouncing on the submit button acts alongside the setClickable(false) that submitHistory
    // applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitMedicalHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvName = null;
    target.kvMdt = null;
    target.containerEmptyPhoto = null;
    target.bgaUpload = null;
    target.etRecordEtc = null;
    target.containerEmptyText = null;
    target.bgaUploadTxt = null;
    target.etReportEtc = null;
    target.tvSureSubmit = null;

    containerEmptyPhotoView.setOnClickListener(null);
    containerEmptyPhotoView = null;
    containerEmptyTextView.setOnClickListener(null);
    containerEmptyTextView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;

    super.unbind();
  }
}
