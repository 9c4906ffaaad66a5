/*
 * Keeps its target activity only from construction until unbind, so a second unbind throws instead
 * of clearing fields twice.
 */
package com.ellafen.demo.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.widget.CommonTitleView;

/**
 * Binds the optional title bar of BaseMvpAct; every screen's binding calls this first.
 */
public class BaseMvpAct_ViewBinding implements Unbinder {
  private BaseMvpAct target;

  @UiThread
  public BaseMvpAct_ViewBinding(BaseMvpAct target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves mTitleView null when the layout has no title_view, and
    // BaseMvpAct's onCreate checks for that before wiring the title clicks.
    target.mTitleView = Utils.findOptionalViewAsType(source, R.id.title_view, "field 'mTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    BaseMvpAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind fails the check above.
    this.target = null;

    target.mTitleView = null;
  }
}
