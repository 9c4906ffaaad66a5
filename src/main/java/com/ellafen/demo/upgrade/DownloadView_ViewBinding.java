/*
 * Connects DownloadView's fields to views in its inflated layout and sends taps on the download
 * and progress texts to onViewClicked. unbind clears the fields and both listeners. The
 * one-argument constructor uses the view as both target and search root.
 */
package com.ellafen.demo.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;

public class DownloadView_ViewBinding implements Unbinder {
  private DownloadView target;

  private View tvDownloadView;

  private View tvProgressView;

  @UiThread
  public DownloadView_ViewBinding(DownloadView target) {
    this(target, target);
  }

  @UiThread
  public DownloadView_ViewBinding(final DownloadView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    View view;
    // Both clickable views are kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // Debounced, so repeated taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdate'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DownloadView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvDownload = null;
    target.tvProgress = null;
    target.pbUpdate = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
  }
}
