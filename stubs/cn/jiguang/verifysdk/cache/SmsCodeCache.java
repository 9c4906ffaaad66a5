// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.cache.SmsCodeCache): the last sent code's id and time, saved in SharedPreferences.
package cn.jiguang.verifysdk.cache;

import android.content.Context;

public class SmsCodeCache {

    private final long time;
    private String     uuid;

    /** @param time send time in seconds */
    public SmsCodeCache(long time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void save(Context context) {
        context.getSharedPreferences("jverify_sms_code", Context.MODE_PRIVATE).edit()
                .putLong("time", time)
                .putString("uuid", uuid)
                .apply();
    }
}
