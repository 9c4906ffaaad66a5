/*
 * Binds RealAuthActivity's icon, two inputs, two read-only texts and commit button from the
 * layout. Commit clicks go to the no-argument onViewClicked through a debouncing listener. unbind
 * clears those fields, detaches the listener and rejects a second call.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class RealAuthActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private RealAuthActivity target;

  private View viewTvCommit;

  public RealAuthActivity_ViewBinding(RealAuthActivity target) {
    // With no explicit root view, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RealAuthActivity_ViewBinding(final RealAuthActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivAuthResult = Utils.findRequiredViewAsType(source, R.id.iv_auth_result, "field 'ivAuthResult'", ImageView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", XEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", XEditText.class);
    View view;
    // The commit view is both a field and a click source, so it is also kept in viewTvCommit for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    RealAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthResult = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.tvCommit = null;
    target.tvRealName = null;
    target.tvIdCard = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    super.unbind();
  }
}
