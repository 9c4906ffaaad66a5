/*
 * FrameLayout that hands the same window insets to every child, instead of letting the first child
 * that consumes them hide them from the rest. It also requests insets again whenever a child is
 * added, so the new child receives them too.
 */
package com.ellafen.demo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

  public WindowInsetsFrameLayout(Context context) {
    this(context, null);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {
        ViewCompat.requestApplyInsets(WindowInsetsFrameLayout.this);
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
      }
    });
  }

  /**
   * On API 20 and above, each child gets the unchanged insets, and the insets are returned as
   * received rather than consumed.
   */
  @TargetApi(20)
  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    if (android.os.Build.VERSION.SDK_INT < 20) {
      super.onApplyWindowInsets(insets);
    } else {
      int childCount = getChildCount();
      for (int index = 0; index < childCount; index++) {
        getChildAt(index).dispatchApplyWindowInsets(insets);
      }
    }
    return insets;
  }
}
