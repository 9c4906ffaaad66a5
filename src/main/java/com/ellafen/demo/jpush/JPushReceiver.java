/*
 * Receives JPush callbacks. When a notification arrives with extras JSON, it parses them into
 * JPushMsgEntity, raises red-dot flags in SPUtils according to noticeType, and posts a jpush event
 * on RxBus. When such a notification is opened, it calls the entity's jumpDetail instead of the
 * default handling. Custom messages are only logged.
 */
package com.ellafen.demo.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ellafen.common.log.CDLog;
import com.ellafen.demo.bean.RxEntity;
import com.ellafen.demo.utils.JSONUtils;
import com.ellafen.demo.utils.SPUtils;
import com.luck.picture.lib.rxbus2.RxBus;

/**
 * 极光推送推送信息的接受
 */
public class JPushReceiver extends JPushMessageReceiver {


    private static final String TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);

        if(!TextUtils.isEmpty(message.notificationExtras)){

            JPushMsgEntity msgEntity = JSONUtils.fromJson(message.notificationExtras,JPushMsgEntity.class);

            //标记红点显示与否
            SPUtils.putBoolean("tab_circle",true);
            // SYSTEM sets system_circle and SERVICE sets order_circle; any other noticeType leaves
            // only tab_circle set.
            if("SYSTEM".equals(msgEntity.noticeType)){
                SPUtils.putBoolean("system_circle",true);
            }else if("SERVICE".equals(msgEntity.noticeType)){
                SPUtils.putBoolean("order_circle",true);
            }

            //发送消息
            RxBus.getDefault().post(RxEntity.create("jpush"));
        }
        CDLog.d("onNotifyMessageArrived",message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {

        // The superclass's default open handling runs only when the notification carries no
        // extras.
        if(!TextUtils.isEmpty(message.notificationExtras)){
            //处理跳转逻辑

            JPushMsgEntity msgEntity = JSONUtils.fromJson(message.notificationExtras,JPushMsgEntity.class);
            msgEntity.jumpDetail();

        }else{
            super.onNotifyMessageOpened(context, message);
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        CDLog.d("JPush",customMessage.toString());

    }

}
