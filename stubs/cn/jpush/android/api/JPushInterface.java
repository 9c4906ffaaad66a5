// Stand-in for JPush's JPushInterface: no push server here; registration id and alias stay on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;

public class JPushInterface {

    /** The registration id, taken from this device's JCore uid. */
    public static String getRegistrationID(Context context) {
        // This stub never returns empty. The real JPush returns an empty string until registration
        // with its server succeeds.
        return Long.toHexString(JCoreInterface.getUid());
    }

    /** Accepts the alias; there is no server to tell. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d("JPush", "setAlias " + sequence + ": " + alias);
    }
}
