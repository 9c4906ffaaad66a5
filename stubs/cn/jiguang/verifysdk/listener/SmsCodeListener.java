// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.listener.SmsCodeListener): result of an SMS code request.
package cn.jiguang.verifysdk.listener;

public interface SmsCodeListener {
    void onSuccess(String uuid);

    void onFailure(int code, String msg);
}
