/*
 * Binds the nickname edit field of ModifyNickActivity on top of the views bound by the base
 * activity binding, and clears it again on unbind.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ModifyNickActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ModifyNickActivity target;

  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    // With no explicit root, the window's decor view is searched, and it contains the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickActivity_ViewBinding(ModifyNickActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etUserNick = Utils.findRequiredViewAsType(source, R.id.et_user_nick, "field 'etUserNick'", XEditText.class);
  }

  @Override
  public void unbind() {
    ModifyNickActivity target = this.target;
    // A second unbind throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserNick = null;

    super.unbind();
  }
}
