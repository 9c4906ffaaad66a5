// Stand-in for JPush's JPushMessageReceiver: turns a push broadcast into the callbacks below.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * A push arrives as a broadcast with action {@link #ACTION_RECEIVE_MESSAGE} (the action the manifest
 * declares for the receiver), the extra {@code type} ({@link #TYPE_NOTIFICATION_RECEIVED},
 * {@link #TYPE_NOTIFICATION_OPENED} or {@link #TYPE_MESSAGE}) and the extras {@code title},
 * {@code content} (message text) and {@code extras}.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String TYPE_NOTIFICATION_RECEIVED = "notification_received";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (TYPE_MESSAGE.equals(type)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("content");
            message.extra = intent.getStringExtra("extras");
            onMessage(context, message);
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("title");
        message.notificationContent = intent.getStringExtra("content");
        message.notificationExtras = intent.getStringExtra("extras");
        if (TYPE_NOTIFICATION_RECEIVED.equals(type)) {
            onNotifyMessageArrived(context, message);
        } else if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** By default opening a notification starts the app. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
