package com.baidu.homework.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ServiceLocator;
import app.launch.AppPreferences;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The older request path: an InputBase names the path, the parameters and the class the answer's
 * data parses into. The request goes through the app's OkHttp client to the app's server; the
 * answer ({errNo, errMsg, data}) comes back on the main thread. The returned Volley request only
 * serves to cancel it.
 */
public class Net {

    private static final Map<String, String> commonParams = new ConcurrentHashMap<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract static class SuccessListener<T> {
        public abstract void onResponse(T response);
    }

    public abstract static class ErrorListener {
        public abstract void onErrorResponse(NetError e);
    }

    /** A parameter sent with every request of this path, such as the advertising id. */
    public static void setCommonParams(String key, String value) {
        if (key != null && value != null) {
            commonParams.put(key, value);
        }
    }

    /** Adds the common parameters to url, each only when the url does not carry it yet. */
    public static String appendUniqueCommonParamsForUrl(String url, Map<String, String> extra) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : commonParams.entrySet()) {
            if (parsed.queryParameter(e.getKey()) == null) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                if (parsed.queryParameter(e.getKey()) == null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    public static <T> Request<?> post(Context context, InputBase input, SuccessListener<T> success, ErrorListener error) {
        return post(context, input, null, null, success, error);
    }

    public static <T> Request<?> post(Context context, InputBase input, String fileKey, File file,
                                      SuccessListener<T> success, ErrorListener error) {
        String url = appendUniqueCommonParamsForUrl(AppPreferences.getCurrentBusinessDomain() + input.__url, null);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        Map<String, Object> params = input.getParams();
        if (input.__jsonBody != null) {
            builder.url(url).post(RequestBody.create(input.__jsonBody, MediaType.get("application/json; charset=utf-8")));
        } else if (file != null) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            builder.url(url).post(body.build());
        } else if (input.__method == 1) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(url).post(body.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(query.build());
        }
        Call call = ServiceLocator.getOkHttpClient().newCall(builder.build());
        NetRequest<T> request = new NetRequest<>(url, call, error);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(request, error, new NetError(ErrorCode.NETWORK_ERROR, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliverError(request, error, new NetError(ErrorCode.NETWORK_ERROR, "HTTP " + response.code()));
                        return;
                    }
                    if (input.__aClass == String.class) {
                        deliver(request, success, (T) text);
                        return;
                    }
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    int errNo = json.has("errNo") ? json.get("errNo").getAsInt() : 0;
                    if (errNo != 0) {
                        String errMsg = json.has("errMsg") ? json.get("errMsg").getAsString() : "";
                        deliverError(request, error, new NetError(new ErrorCode(errNo, errMsg), errMsg));
                        return;
                    }
                    JsonElement data = json.get("data");
                    T result = (T) ServiceLocator.getGson().fromJson(data, input.__aClass);
                    deliver(request, success, result);
                } catch (Exception e) {
                    deliverError(request, error, new NetError(ErrorCode.PARSE_ERROR, e));
                } finally {
                    response.close();
                }
            }
        });
        return request;
    }

    private static <T> void deliver(NetRequest<T> request, SuccessListener<T> success, T result) {
        mainHandler.post(() -> {
            if (!request.isCanceled() && success != null) {
                success.onResponse(result);
            }
        });
    }

    private static void deliverError(NetRequest<?> request, ErrorListener error, NetError e) {
        mainHandler.post(() -> {
            if (!request.isCanceled() && error != null) {
                error.onErrorResponse(e);
            }
        });
    }

    /** Stands for one request of this path; cancel() stops its call. */
    static final class NetRequest<T> extends Request<T> {
        private final Call call;

        NetRequest(String url, Call call, ErrorListener error) {
            super(Method.POST, url, null);
            this.call = call;
        }

        @Override
        public void cancel() {
            super.cancel();
            call.cancel();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            return null;
        }

        @Override
        protected void deliverResponse(T response) {
        }
    }
}
