/*
 * ButterKnife binding that injects the lin_web container into WebAct and nulls it again on unbind.
 * The one-argument constructor searches the decor view; a second unbind throws.
 */
package com.ellafen.demo.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class WebAct_ViewBinding extends BaseMvpAct_ViewBinding {

  private WebAct target;

  public WebAct_ViewBinding(WebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebAct_ViewBinding(WebAct target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.lin_web = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'lin_web'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.lin_web = null;

    super.unbind();
  }
}
