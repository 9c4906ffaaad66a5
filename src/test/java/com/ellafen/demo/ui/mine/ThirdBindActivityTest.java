package com.ellafen.demo.ui.mine;

import static com.ellafen.demo.ui.mine.PersonalCenterActivityTest.post;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.widget.KeyValueView;

import org.junit.Test;

/** Binding and unbinding the Alipay account from the settings; WeChat is not installed here. */
public class ThirdBindActivityTest extends JobTest {

    @Test
    public void alipayIsBoundThenUnboundAndAlipayLoginFollows() throws Exception {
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

        tapText(bind, "微信");
        assertEquals("请先安装微信", latestToast());
        assertEquals("未绑定", ((KeyValueView) bind.findViewById(R.id.kv_wechat)).getValueText());
    }
}
