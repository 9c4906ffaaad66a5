// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.HttpClient): HTTP POST over HttpURLConnection.
package cn.jiguang.verifysdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class HttpClient {

    /** Status given when the server cannot be reached. */
    static final int CODE_NETWORK_ERROR = 3001;

    /**
     * Posts the body (default charset); a connection failure answers CODE_NETWORK_ERROR. The
     * socket factory is not used: the only caller passes none.
     */
    public static HttpResponse post(HttpRequest request, String body, SSLSocketFactory sslSocketFactory) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] bytes = body.getBytes();
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResponse(code, read(in));
        } catch (IOException e) {
            return new HttpResponse(CODE_NETWORK_ERROR, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
