/*
 * Binds SystemNoticeDetailActivity's title text view and web view from a root view, and releases
 * both on unbind. The first constructor uses the window's decor view as the root.
 */
package com.ellafen.demo.ui.frmlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class SystemNoticeDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private SystemNoticeDetailActivity target;

  @UiThread
  public SystemNoticeDetailActivity_ViewBinding(SystemNoticeDetailActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNoticeDetailActivity_ViewBinding(SystemNoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookups throw if either id is missing from the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SystemNoticeDetailActivity target = this.target;
    // A second unbind fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    super.unbind();
  }
}
