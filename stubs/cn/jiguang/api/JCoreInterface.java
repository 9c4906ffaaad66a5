// Stand-in for JCore's JCoreInterface: app key from a setting, device uid made on this device.
package cn.jiguang.api;

import java.security.SecureRandom;

public class JCoreInterface {

    private static long sUid;

    /** The Jiguang app key: system property {@code jpush.appkey}. */
    public static String getAppKey() {
        return System.getProperty("jpush.appkey", "clinic-jpush-appkey");
    }

    /** This device's id, made once per process (the stand-in registers with no server). */
    public static synchronized long getUid() {
        if (sUid == 0L) {
            sUid = 1L + (new SecureRandom().nextLong() & 0xffffffffffL);
        }
        return sUid;
    }
}
