// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.HttpResponse): status code and body of an HTTP answer.
package cn.jiguang.verifysdk.util;

public class HttpResponse {

    private final int    code;
    private final String body;

    HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", body=" + body + "}";
    }
}
