package com.ellafen.demo.ui.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

/**
 * Binds the web view into BannerTextActivity; unbind() may be called once, a second call throws.
 */
public class BannerTextActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private BannerTextActivity target;

  public BannerTextActivity_ViewBinding(BannerTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerTextActivity_ViewBinding(BannerTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail fast instead of touching a released
    // activity.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
