package com.ellafen.demo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellafen.demo.App;

/**
 * Tracks connectivity changes and answers whether the device is online.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Starts true, so the app counts as online until a broadcast or a check says otherwise.
     */
    private static boolean sConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        sConnected = isNetworkAvalible(context);
    }

    /**
     * Last known state, refreshed from the system when the app context is up.
     */
    public static boolean isConnect() {
        // Every call re-reads the system while the app context exists. The cached value only
        // answers without it.
        if (App.getAppContext() != null) {
            sConnected = isNetworkAvalible(App.getAppContext());
        }
        return sConnected;
    }

    /**
     * Asks the system now; without an activity the app context is used.
     */
    public static boolean isNetworkAvalible(Activity activity) {
        return isNetworkAvalible(activity != null ? activity : App.getAppContext());
    }

    private static boolean isNetworkAvalible(Context context) {
        // No context counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or no ConnectivityManager, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
