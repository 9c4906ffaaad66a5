/*
 * Screen that WeChat opens to deliver the result of a sign-in request. The IWXAPI object parses
 * the incoming intent and calls onReq or onResp; any intent it cannot handle just closes the
 * screen. A successful sign-in response is turned into a WXBaseRespEntity with its code and posted
 * on RxBus for whichever screen subscribed, cancel and failure show a toast, and the screen closes
 * in every case.
 */
package com.ellafen.demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.bean.WXBaseRespEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back here after a sign-in request; an agreed sign-in posts its auth code on RxBus
 * as {@link WXBaseRespEntity} (login, account binding), then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent returns false for an intent that is not a WeChat callback, and then there
        // is nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new callback, not the one
        // that first started the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in responses are acted on; any other response type just closes the screen.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WXBaseRespEntity entity = new WXBaseRespEntity();
                entity.code = ((SendAuth.Resp) resp).code;
                RxBus.getDefault().post(entity);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                RxToast.info("已取消授权");
            } else {
                RxToast.error("授权失败");
            }
        }
        finish();
    }
}
