/*
 * Shows a web page in an AgentWeb view placed inside lin_web, titled from an intent extra or else
 * from the page itself. initEvent reads the URL and TITLE extras, builds AgentWeb with the custom
 * WebViewClient, loads the URL and registers a JavaScript bridge object. mAgentWeb is set only in
 * initEvent, so the pause, resume and destroy overrides that forward to AgentWeb's lifecycle need
 * it to have run first.
 */
package com.ellafen.demo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellafen.demo.R;
import com.ellafen.demo.WebPresenter;
import com.ellafen.demo.base.BaseMvpAct;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.just.agentweb.AgentWeb;

public class WebAct extends BaseMvpAct<MvpView, WebPresenter> {

    /**
     * Intent extra keys: callers put the page address under URL and an optional title under TITLE.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    private String url;
    private String title;
    AgentWeb mAgentWeb;
    @BindView(R.id.lin_web)
    LinearLayout lin_web;

    WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once isFinished() reports true, the callback skips updating the title.
            if(isFinished()) return;
            String title = view.getTitle();
            // The page's own title is used only when no TITLE extra was supplied, so an explicit
            // title is never overwritten.
            if(TextUtils.isEmpty(WebAct.this.title)){
                getTitleView().setTitle(title);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(isFinished()) return;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the navigation, so links clicked in
            // the page do not load; only the URL given to go() is shown.
            return true; // 拦截页面内的链接跳转
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load rather than proceeding.
            handler.cancel();
        }
    };

    // js通信接口
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            agent = agent;
            this.context = context;
        }

        /**
         * Only methods with this annotation are callable from page script, here as
         * android.onLinkMyHouse with three string arguments, given the name registered in
         * initEvent.
         */
        @JavascriptInterface
        public void onLinkMyHouse(String orgId, String orgName, String orgPic){

        }

    }

    @Override
    protected void initEvent() {
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        if(!TextUtils.isEmpty(title)){
            getTitleView().setTitle(title);
        }
        // The -1, -1 layout params are MATCH_PARENT for width and height, so the web view fills
        // lin_web, which must already be bound.
        mAgentWeb =AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(lin_web, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 是否使用默认进度条
                .setWebViewClient(client)
                .createAgentWeb()
                .ready()
                .go(url);
        // Exposes the bridge to page script under the name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));

    }

    // 在其他生命周期处理 AgentWeb 的逻辑
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    public WebPresenter createPresenter() {

        return new WebPresenter();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }
}
