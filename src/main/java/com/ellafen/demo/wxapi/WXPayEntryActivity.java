/*
 * Screen that WeChat opens to deliver the result of a payment. It borrows the IWXAPI object held
 * by WXPay to parse the intent, forwards the error code of a payment response to WXPay.onResp and
 * then closes. When WXPay has no API object or the intent is not a WeChat callback, it closes at
 * once.
 */
package com.ellafen.demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back here after a payment; the result goes to {@link WXPay}, which reports it to
 * the paying screen, then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = WXPay.getWXApi();
        // Without the API object held by WXPay the result cannot be parsed, so the screen just
        // closes.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are forwarded; WXPay receives just the error code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay.onResp(resp.errCode);
        }
        finish();
    }
}
