/*
 * ButterKnife binding that routes clicks on the countdown view to SplashAct.onClick through a
 * debouncing listener, and clears it again in unbind. The one-argument constructor searches the
 * window's decor view; unbind may run only once.
 */
package com.ellafen.demo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class SplashAct_ViewBinding extends BaseMvpAct_ViewBinding {

  private SplashAct target;

  private View tvCountDown;

  public SplashAct_ViewBinding(SplashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAct_ViewBinding(final SplashAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no tvCountDown view.
    view = Utils.findRequiredView(source, R.id.tvCountDown, "method 'onClick'");
    tvCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of dereferencing cleared views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    tvCountDown.setOnClickListener(null);
    tvCountDown = null;

    super.unbind();
  }
}
