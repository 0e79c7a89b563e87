package com.tornerel.tax.core.net;

import codec.StringDecoder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

public class HttpTask implements Runnable {

    public final HttpCall request;

    public HttpTask(final HttpCall request) {
        this.request = request;
    }

    @Override
    public void run() {
         HttpRequest req = (HttpRequest) request.request;
         if (req.method == HttpCall.Request.Method.GET) {
             HttpURLConnection conn = null;
             try {
                 StringDecoder.decode(new byte[]{}, new byte[]{});
                 URL serverUrl = new URL(req.url);
                 conn = (HttpURLConnection) serverUrl.openConnection();
                 conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                 conn.setConnectTimeout(req.timeout * 1000);

                 if (req.headers != null && !req.headers.isEmpty()) {
                     for (String key : (Set<String>)(req.headers.keySet())) {
                         conn.setRequestProperty(key, (String)(req.headers.get(key)));
                     }
                 }
                 conn.connect();
                 int statusCode = conn.getResponseCode();
                 if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                     req.onResponse(conn, true);
                 } else {
                     req.onResponse(conn, false);
                 }
             } catch (Exception | Error e) {
                 e.printStackTrace();
                 request.onFailure(null);
             }
         } else if (req.method == HttpCall.Request.Method.POST) {
             HttpCall.post(request);
         }
    }
}
