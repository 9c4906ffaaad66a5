// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.model.SmsCodeInfo): one SMS code request and its result.
package cn.jiguang.verifysdk.model;

public class SmsCodeInfo {

    private int    code;
    private String message;
    private String phone;
    private int    type;
    private long   uid;
    private String uuid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
