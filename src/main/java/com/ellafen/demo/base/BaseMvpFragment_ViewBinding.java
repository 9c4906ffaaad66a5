package com.ellafen.demo.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Binding of BaseMvpFragment, which has no bound views; every fragment's binding calls it first.
 */
public class BaseMvpFragment_ViewBinding implements Unbinder {
  private BaseMvpFragment target;

  @UiThread
  public BaseMvpFragment_ViewBinding(BaseMvpFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // A second unbind throws, like the bindings of the subclasses.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
