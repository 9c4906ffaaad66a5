// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.HttpRequest): an HTTP request's address, headers and timeout.
package cn.jiguang.verifysdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {

    final String              url;
    final Map<String, String> headers = new LinkedHashMap<>();
    int                       timeout = 15000;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }
}
