package com.ellafen.demo.ui.mine;

import static com.ellafen.demo.ui.mine.PersonalCenterActivityTest.post;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alipay.sdk.app.AuthTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

/** Binding and unbinding the Alipay and WeChat accounts from the settings. */
public class ThirdBindActivityTest extends JobTest {

    @Test
    public void alipayAndWeChatAreBoundThenUnboundAndTheirLoginFollows() throws Exception {
        AuthTask.account = "lin-0040";
        String aliLogin = "{\"code\":\"alipay:lin-0040\"}";
        Activity home = loginBySms("13970000040");
        tapText(home, "我的");
        tapText(home, "设置");
        Activity settings = openStarted();
        tapText(settings, "第三方账号绑定");
        Activity bind = openStarted();
        KeyValueView alipay = bind.findViewById(R.id.kv_alipay);
        waitFor(() -> "未绑定".equals(alipay.getValueText()));
        assertEquals("250", post("patientUser/aliGetOpenId", aliLogin, ""));

        tapText(bind, "支付宝");
        waitFor(() -> "已绑定".equals(alipay.getValueText()));
        assertEquals("绑定成功", latestToast());
        assertEquals("200", post("patientUser/aliGetOpenId", aliLogin, ""));

        tapText(bind, "支付宝");
        tapText(bind, "取 消");
        assertEquals("已绑定", alipay.getValueText());
        tapText(bind, "支付宝");
        tapText(bind, "确 认");
        waitFor(() -> "未绑定".equals(alipay.getValueText()));
        assertEquals("解绑成功", latestToast());
        assertEquals("250", post("patientUser/aliGetOpenId", aliLogin, ""));

        KeyValueView weChat = bind.findViewById(R.id.kv_wechat);
        tapText(bind, "微信");
        answerWeChat(bind, "wechat:wx-0040");
        waitFor(() -> "已绑定".equals(weChat.getValueText()));
        assertEquals("200", post("patientUser/weChatGetOpenId", "{\"code\":\"wechat:wx-0040\"}", ""));
        tapText(bind, "微信");
        tapText(bind, "确 认");
        waitFor(() -> "未绑定".equals(weChat.getValueText()));
        assertEquals("250", post("patientUser/weChatGetOpenId", "{\"code\":\"wechat:wx-0040\"}", ""));
    }

    /** WeChat, where it is installed, answers the sign-in request by opening the app's WXEntryActivity. */
    private void answerWeChat(Activity bind, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = bind.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context weChat = new ContextWrapper(bind) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        assertEquals(WXEntryActivity.class, openStarted().getClass());
    }
}
