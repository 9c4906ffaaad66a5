/*
 * Shows whether Alipay and WeChat are bound and lets the user change each. requestData loads the
 * status, and setBindStatus stores it in bindEntity and shows 已绑定 or 未绑定. A tap branches on that
 * stored status. Alipay binding runs entirely inside ThirdBindPresenter. WeChat binding sends an
 * auth request to WeChat and continues when onWXAuthEvent receives the code over the RxBus. After
 * every successful change the screen shows a toast and reloads the status.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.ThirdBindEntity;
import com.ellafen.demo.bean.WXBaseRespEntity;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TipsDialog;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

/**
 * 第三方账号绑定: a row each for Alipay and WeChat; a tap binds an unbound account, or unbinds a
 * bound one after a confirm.
 */
public class ThirdBindActivity extends BaseMvpAct<ThirdBindView, ThirdBindPresenter> implements ThirdBindView {
    private KeyValueView kvAlipay;
    private KeyValueView kvWeChat;
    private ThirdBindEntity bindEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_bind;
    }

    @Override
    public ThirdBindPresenter createPresenter() {
        return new ThirdBindPresenter();
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    protected void initEvent() {
        kvAlipay = findViewById(R.id.kv_alipay);
        kvWeChat = findViewById(R.id.kv_wechat);
        kvAlipay.setOnClickListener(this::onViewClicked);
        kvWeChat.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void requestData() {
        getPresenter().getBindStatus();
    }

    private void onViewClicked(View view) {
        // Taps are ignored until the status has loaded, because the branch below needs it.
        if (bindEntity == null) {
            return;
        }
        // Any view other than kv_alipay is handled as the WeChat row.
        boolean alipay = view.getId() == R.id.kv_alipay;
        if (alipay ? bindEntity.isAlipayBind() : bindEntity.isWeChatBind()) {
            // An account that is already bound is unbound only after the user confirms in this
            // dialog.
            new TipsDialog.Builder(this)
                    .setTitle("系统提醒")
                    .setContent(alipay ? "是否解除支付宝绑定" : "是否解除微信绑定")
                    .setCancelBtn("取 消")
                    .setConfirmBtn("确 认", v -> {
                        if (alipay) {
                            getPresenter().unbindAlipay();
                        } else {
                            getPresenter().unbindWeChat();
                        }
                    })
                    .create()
                    .show();
        } else if (alipay) {
            getPresenter().bindAlipay(this);
        } else {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            iwxapi.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A fresh random state is generated for each auth request.
            req.state = String.valueOf(new SecureRandom().nextLong());
            iwxapi.sendReq(req);
        }
    }

    /**
     * The WeChat auth result, posted by WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXAuthEvent(WXBaseRespEntity resp) {
        // The code from WeChat's reply goes straight to the bind call; the status is reloaded
        // through onBindChanged once the bind succeeds.
        getPresenter().bindWeChat(resp.code);
    }

    @Override
    public void setBindStatus(ThirdBindEntity entity) {
        bindEntity = entity;
        kvAlipay.setValueText(entity.isAlipayBind() ? "已绑定" : "未绑定");
        kvWeChat.setValueText(entity.isWeChatBind() ? "已绑定" : "未绑定");
    }

    @Override
    public void onBindChanged(String msg) {
        RxToast.success(msg);
        // Reloading refreshes both the row text and bindEntity, so the next tap branches on the
        // new status.
        getPresenter().getBindStatus();
    }
}
