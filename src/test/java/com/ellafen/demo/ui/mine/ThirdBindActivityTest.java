/*
 * Binds and unbinds Alipay and WeChat from 第三方账号绑定 and reopens the screen after each phase, so the
 * state shown comes from a fresh load, not from the old screen. Alipay binds on a tap, while
 * WeChat needs answerWeChat to deliver an ERR_OK response with a code. Unbinding either account
 * needs a confirm.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.widget.KeyValueView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

/** Binding and unbinding the Alipay and WeChat accounts from the settings. */
public class ThirdBindActivityTest extends JobTest {

    @Test
    public void alipayAndWeChatAreBoundThenUnboundAndTheScreenKeepsThat() {
        // Set before anything opens, so the account is in place when the Alipay row is tapped.
        AuthTask.account = "lin-0040";
        Activity home = loginBySms("13970000040");
        Activity bind = bindScreen(home);
        KeyValueView alipay = bind.findViewById(R.id.kv_alipay);
        KeyValueView weChat = bind.findViewById(R.id.kv_wechat);
        waitFor(() -> "未绑定".equals(alipay.getValueText()) && "未绑定".equals(weChat.getValueText()));

        tapText(bind, "支付宝");
        waitFor(() -> "已绑定".equals(alipay.getValueText()));
        assertEquals("绑定成功", latestToast());
        tapText(bind, "微信");
        // Answers the WeChat request with ERR_OK and a code, which is what the bind step waits
        // for.
        answerWeChat(bind, BaseResp.ErrCode.ERR_OK, "wechat:wx-0040");
        waitFor(() -> "已绑定".equals(weChat.getValueText()));
        Activity again = bindScreen(home);
        // A new bind screen, so both 已绑定 labels must come from the server state.
        waitFor(() -> screenText(again).contains("支付宝\n已绑定\n微信\n已绑定"));

        tapText(again, "支付宝");
        tapText(again, "取 消");
        // Cancelling the dialog leaves the Alipay binding in place.
        assertEquals("已绑定", ((KeyValueView) again.findViewById(R.id.kv_alipay)).getValueText());
        tapText(again, "支付宝");
        tapText(again, "确 认");
        waitFor(() -> screenText(again).contains("支付宝\n未绑定"));
        assertEquals("解绑成功", latestToast());
        tapText(again, "微信");
        tapText(again, "确 认");
        waitFor(() -> screenText(again).contains("微信\n未绑定"));
        Activity last = bindScreen(home);
        waitFor(() -> screenText(last).contains("支付宝\n未绑定\n微信\n未绑定"));
    }

    /** 我的 → 设置 → 第三方账号绑定. */
    private Activity bindScreen(Activity home) {
        tapText(home, "我的");
        tapText(home, "设置");
        tapText(openStarted(), "第三方账号绑定");
        return openStarted();
    }
}
