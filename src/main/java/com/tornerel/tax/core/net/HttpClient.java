package com.tornerel.tax.core.net;

import app.chat.LogUtil2;
import com.tornerel.tax.util.threads.ThreadConfig;

import codec.StringDecoder;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void postAsync(final String url, final Map<String, String> headers,
                                 final byte[] body, final int timeout, final ResponseCallback callback) {

        HttpCall.Request request = new HttpRequest(HttpCall.Request.Method.POST,
                url,
                body,
                headers,
                timeout, callback);

        HttpCall httpCall = new HttpCall();
        httpCall.request = request;

        // The shared pool is created on first use
        if (ThreadConfig.executor == null) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil2.d( tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ThreadConfig.corePoolSize 
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ThreadConfig.maxPoolSize);
            ThreadConfig.executor = new ThreadPoolExecutor(ThreadConfig.corePoolSize,
                    ThreadConfig.maxPoolSize,
                    60,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }

        ThreadConfig.executor.execute(new HttpTask(httpCall));
    }

    public interface ResponseCallback {
    }


}
