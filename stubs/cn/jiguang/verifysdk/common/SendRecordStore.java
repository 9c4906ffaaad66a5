// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.common.SendRecordStore): when a code was last sent to a number, per code type.
package cn.jiguang.verifysdk.common;

import java.util.HashMap;
import java.util.Map;

public class SendRecordStore {

    private static final SendRecordStore INSTANCE = new SendRecordStore();

    private final Map<String, Long> sendTimes = new HashMap<>();

    public static SendRecordStore getInstance() {
        return INSTANCE;
    }

    public synchronized Long getSendTime(String phone, int type) {
        return sendTimes.get(key(phone, type));
    }

    public synchronized boolean hasSendTime(String phone, int type) {
        return sendTimes.containsKey(key(phone, type));
    }

    public synchronized void putSendTime(String phone, int type, Long time) {
        sendTimes.put(key(phone, type), time);
    }

    public synchronized void removeSendTime(String phone, int type) {
        sendTimes.remove(key(phone, type));
    }

    private static String key(String phone, int type) {
        return phone + "#" + type;
    }
}
