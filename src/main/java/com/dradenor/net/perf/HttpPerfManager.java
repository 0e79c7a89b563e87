/*
 * Adds request tracing to each OkHttp client that OkHttpClientFactory reports through the
 * onCreated observer registered by init. An interceptor stamps every request with a fresh trace id
 * plus cuid, did and adid headers read from mConfig. An event listener factory gives an
 * HttpEventListener only to calls whose URL passes the include and exclude regex lists. The same
 * trace id is then passed to that listener. mConfig is read on each request, so initConfig may be
 * called before or after init.
 */
package com.dradenor.net.perf;

import zyb.okhttp3.internal.http.RealInterceptorChain;

import android.text.TextUtils;

import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import httpcore.ClientBuilder;
import httpcore.ListenerFactory;
import app.log.Logger2;
import httpcore.SearchEventSource;
import httpcore.SessionsJsCoroutine;
import httpcore.TopicViewHolder;
import httpcore.CallListener;

import zyb.okhttp3.Request;
import zyb.okhttp3.Response;

public class HttpPerfManager {
    /**
     * Stays null until init gets a non-empty include array; while null, isMatch rejects every URL.
     */
    private List<Pattern> mIncludePatternList;
    /**
     * Null means no URL is excluded.
     */
    private List<Pattern> mExcludePatternList;

    /**
     * Null until initConfig is called; while null, the three identity headers are sent as empty
     * strings.
     */
    private IHttpPerfConfig mConfig;

    public static HttpPerfManager getInstance() {
        return INSTANCE.sInstance;
    }

    /**
     * Holder idiom: sInstance is created by JVM class initialisation when getInstance first
     * touches this class, which gives one lazily built instance without locking.
     */
    public static class INSTANCE {
        private static final HttpPerfManager sInstance = new HttpPerfManager();

        private INSTANCE() {
        }
    }


    // 生成 traceId：取 UUID 的 16 位 md5，格式为 id:id:0:1
    private String getUUid() {
        String uuid = md5(UUID.randomUUID().toString());
        return uuid + ":" + uuid + ":0:1";
    }

    /**
     * Null or empty strings are skipped. An invalid regex throws, and the catch below leaves
     * earlier patterns in place but skips the remaining ones. A bad include regex also skips the
     * whole exclude list. A null or empty array keeps any list from an earlier call.
     */
    private void initPatterns(String[] includeUrlRegex, String[] excludeUrlRegex) {
        try {
            if (includeUrlRegex != null && includeUrlRegex.length > 0) {
                mIncludePatternList = new ArrayList<>();
                for (String regex : includeUrlRegex) {
                    if (!TextUtils.isEmpty(regex)) {
                        mIncludePatternList.add(Pattern.compile(regex));
                    }
                }
            }
            if (excludeUrlRegex != null && excludeUrlRegex.length > 0) {
                mExcludePatternList = new ArrayList<>();
                for (String regex : excludeUrlRegex) {
                    if (!TextUtils.isEmpty(regex)) {
                        mExcludePatternList.add(Pattern.compile(regex));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * matches() needs the whole URL to match. The first include pattern that accepts the URL
     * decides, and then any matching exclude pattern vetoes it. For example, include "^.*$" with
     * exclude ".*\\.png" gives false for "/img/a.png".
     */
    private boolean isMatch(String url) {
        if (mIncludePatternList != null && !TextUtils.isEmpty(url)) {
            for (Pattern pattern : mIncludePatternList) {
                // 兼容默认规则
                if (pattern.pattern().equals("^.*$")) {
                    if (mExcludePatternList != null) {
                        for (Pattern excludePattern : mExcludePatternList) {
                            if (excludePattern.matcher(url).matches()) {
                                return false;
                            }
                        }
                    }
                    return true;
                } else if (pattern.matcher(url).matches()) {
                    if (mExcludePatternList != null) {
                        for (Pattern excludePattern : mExcludePatternList) {
                            if (excludePattern.matcher(url).matches()) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        // Reached for a null include list, an empty URL, or a URL that no include pattern accepts.
        return false;
    }

    private String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Or-ing 0x100 keeps the leading zero. Byte 0x0a becomes 0x10a, which is "10a",
                // and substring(1) leaves "0a".
                sb.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1));
            }
            // Keeps the first 16 of the 32 hex characters.
            return sb.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            // The length check ignores dashes, but the truncation keeps them. A 36-character UUID
            // therefore returns its first 16 characters, dashes included.
            int oldLen = str.replace("-", "").length();
            if (oldLen > 16) {
                str = str.substring(0, 16);
            }
            return str;
        }
    }

    // 将 traceId 交给该请求的事件监听器
    private void reflectCall(Logger2 call, String uuid) {
        try {
            // The id is passed on only when the listener is an HttpEventListener. Calls given
            // CallListener.NONE drop it silently.
            if (call instanceof SearchEventSource) {
                SearchEventSource realCall = (SearchEventSource) call;
                CallListener eventListener = realCall.eventListener;
                if (eventListener instanceof HttpEventListener) {
                    ((HttpEventListener) eventListener).setPerfMeterIDData(uuid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 URL 过滤规则，并为新建的 OkHttpClient 添加 traceId 拦截器和事件监听
     **/
    public void init(String[] includeUrlRegex, String[] excludeUrlRegex, IHttpPerfCallback config) {
        initPatterns(includeUrlRegex, excludeUrlRegex);
        // Each client created afterwards gets its own interceptor and listener factory.
        OkHttpClientFactory.getInstance().registerObserver(new OkHttpClientFactory.IObserver() {
            @Override
            public void onCreated(ClientBuilder builder) {
                TopicViewHolder uuidInterceptor = new TopicViewHolder() {
                    @Override
                    public Response intercept(SessionsJsCoroutine chain) throws IOException {
                        // A new id is made on each pass through this interceptor.
                        String uuid = getUUid();
                        RealInterceptorChain realChain = (RealInterceptorChain) chain;
                        Request originRequest = realChain.request;
                        Request.Builder requestBuilder = originRequest.newBuilder();
                        // set replaces any existing value under the same header name.
                        requestBuilder.headers.set("X-Zyb-Trace-Id", uuid);

                        // mConfig is read per request, so a later initConfig applies to requests
                        // that follow.
                        String cuid = mConfig == null ? "" : mConfig.getCuid();
                        requestBuilder.headers.set("zyb-cuid", cuid);
                        String did = mConfig == null ? "" : mConfig.getDid();
                        requestBuilder.headers.set("zyb-did", did);
                        String adid = mConfig == null ? "" : mConfig.getAdid();
                        requestBuilder.headers.set("zyb-adid", adid);
                        Request requestWithUuid = requestBuilder.build();
                        // The listener gets the id before the request proceeds, so its metrics
                        // carry the same id as the header.
                        reflectCall(realChain.call, uuid);
                        return realChain.proceed(requestWithUuid);
                    }
                };
                builder.interceptors.add(uuidInterceptor);
                // This assignment replaces any event listener factory already set on the builder.
                builder.eventListenerFactory = new ListenerFactory() {
                    @Override
                    public CallListener create(Logger2 call) {
                        String url = "";
                        try {
                            url = ((SearchEventSource) call).originalRequest.url.urlString;
                        } catch (Throwable t) {

                        }
                        // If reading the URL fails, url stays "", which isMatch rejects, so the
                        // call gets CallListener.NONE.
                        if (HttpPerfManager.this.isMatch(url)) {
                            // Each matched call gets its own listener and callback wrapper around
                            // the callback passed to init.
                            return new HttpEventListener(new HttpPerfExpandCallbackImpl(config));
                        }
                        return CallListener.NONE;
                    }
                };
            }
        });
    }

    public IHttpPerfConfig getHttpPerfConfig() {
        return mConfig;
    }

    /**
     * 初始化配置信息
     * **/
    public void initConfig(IHttpPerfConfig httpPerfConfig) {
        mConfig = httpPerfConfig;
    }
}
