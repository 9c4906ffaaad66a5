// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api.VerifyListener): the result of a one-tap login.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
