/*
 * Connects an ExtraBottomView to its two child text views. It finds each view by id in the source,
 * stores it in the target's field and attaches a debouncing click listener that forwards the
 * tapped view to onClickView. unbind undoes this once by clearing the fields and listeners.
 */
package com.ellafen.demo.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;

public class ExtraBottomView_ViewBinding implements Unbinder {
  private ExtraBottomView target;

  private View cancelClickView;

  private View confirmClickView;

  public ExtraBottomView_ViewBinding(ExtraBottomView target) {
    this(target, target);
  }

  public ExtraBottomView_ViewBinding(final ExtraBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source hierarchy; the message names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // The view is kept so that unbind can detach its listener later.
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClickView'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExtraBottomView target = this.target;
    // target is cleared first, so a second unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
