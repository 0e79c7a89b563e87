package com.tornerel.tax.core.net;

import com.tornerel.tax.device.StreamUtils;
import com.tornerel.tax.report.manager.EventUploader;
import com.tornerel.tax.report.manager.RequestCallback;

import codec.StringDecoder;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

public class HttpRequest implements HttpCall.Request {

    public final Method method;
    public final String url;
    public final byte[] body;
    public final Map headers;
    public final int timeout;
    public final HttpClient.ResponseCallback callback;

    public HttpRequest(Method method, String url, byte[] body, Map headers, int timeout, HttpClient.ResponseCallback callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.timeout = timeout;
        this.callback = callback;
    }

    public void onResponse(HttpURLConnection conn, boolean succ) {
        int statusCode = -1;
        if (conn != null) {
            try {
                statusCode = conn.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    StreamUtils.readStream(
                            HttpCall.getInputStream(conn), Charset.forName(
                            StringDecoder.decode(new byte[]{}, new byte[]{-91, -13})));
                    if (callback != null) {
                        ((EventUploader.UploadCallback) ((RequestCallback) callback).callback).onComplete(true);
                    }
                    return;
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            RequestCallback requestCallback = (RequestCallback) callback;
            if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                ((EventUploader.UploadCallback) requestCallback.callback).onComplete(true);
            } else {
                EventUploader.handleError(requestCallback.owner,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode);
                ((EventUploader.UploadCallback) requestCallback.callback).onComplete(false);
            }
        }
    }
}
