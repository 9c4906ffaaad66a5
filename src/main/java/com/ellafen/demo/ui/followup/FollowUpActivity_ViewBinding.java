/*
 * Connects FollowUpActivity's fields and click handler to the views of its layout. The constructor
 * looks up each view by id, fails if a required one is missing, stores it in the activity's field,
 * and routes clicks on the date field, photo placeholder and commit button to onViewClicked.
 * unbind reverses all of this, and it may be called only once.
 */
package com.ellafen.demo.ui.followup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class FollowUpActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private FollowUpActivity target;

  private View kvChooseDatetimeView;
  private View containerEmptyPhotoView;
  private View tvCommitView;

  /**
   * Uses the window's decor view as the root to search for the layout's views.
   */
  public FollowUpActivity_ViewBinding(FollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpActivity_ViewBinding(final FollowUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is the text placed in the error if the view with this id is missing
    // from the layout. The clickable view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.kv_choose_datetime, "field 'kvChooseDatetime' and method 'onViewClicked'");
    target.kvChooseDatetime = Utils.castView(view, R.id.kv_choose_datetime, "field 'kvChooseDatetime'", KeyValueView.class);
    kvChooseDatetimeView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked with the
    // clicked view, which the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description and photo grid have no click binding, so only their fields are set.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.container_empty_photo, "field 'containerEmptyPhoto' and method 'onViewClicked'");
    target.containerEmptyPhoto = Utils.castView(view, R.id.container_empty_photo, "field 'containerEmptyPhoto'", LinearLayout.class);
    containerEmptyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgaUpload = Utils.findRequiredViewAsType(source, R.id.bga_upload, "field 'bgaUpload'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvChooseDatetime = null;
    target.etDesc = null;
    target.containerEmptyPhoto = null;
    target.bgaUpload = null;
    target.tvCommit = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    kvChooseDatetimeView.setOnClickListener(null);
    kvChooseDatetimeView = null;
    containerEmptyPhotoView.setOnClickListener(null);
    containerEmptyPhotoView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
