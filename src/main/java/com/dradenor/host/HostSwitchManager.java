/*
 * Rewrites request URLs onto alternative hosts taken from a config list the server sends, and
 * resolves the config endpoint's IP through an HTTP DNS client. refreshHostConfig posts a request
 * and stores the returned items in a volatile static field and, as JSON, in preferences.
 * getHostConfigItems loads that list from preferences on first use, copies it, and lets the
 * registered processors edit the copy. doRewriteUrl sends config-endpoint URLs to getConfigHost()
 * and other URLs to the first item whose path patterns match. init configures the DNS client once,
 * and resolveIp queries it for config-endpoint hosts.
 */
package com.dradenor.host;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.bdhttpdns.a_2;
import com.baidu.bdhttpdns.b;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.core.http.GSONUtilDeprecated;
import com.baidu.homework.common.net.model.v1.AppReqCtrl;
import com.google.gson.reflect.TypeToken;

import preference.Preferences;

import java.util.ArrayList;
import java.util.List;

import rewrite.UrlRewriter;

import globals.AppGlobals;
import base.RefreshCallback;
import base.StringDecryptor;

public class HostSwitchManager {
    /**
     * Guards sHostConfigProcessors, so a processor added while getHostConfigItems is running the
     * processors waits until that pass ends.
     */
    private static final Object[] HOST_CONFIG_PROCESSOR_LOCK = new Object[0];
    /**
     * Created on the first add, even when the argument is null; duplicates are kept, and each one
     * runs on every getHostConfigItems call, in the order added.
     */
    private static List<IHostConfigProcessor> sHostConfigProcessors;

    /**
     * 添加 处理host配置 处理器
     */
    public static void addHostConfigProcessor(IHostConfigProcessor hostConfigProcessor) {
        synchronized (HOST_CONFIG_PROCESSOR_LOCK) {
            if (sHostConfigProcessors == null) {
                sHostConfigProcessors = new ArrayList<>();
            }
            if (hostConfigProcessor != null) {
                sHostConfigProcessors.add(hostConfigProcessor);
            }
        }
    }

    /**
     * 刷新多域名配置列表
     */
    public static void refreshHostConfig(final Context context, final int grade) {
        refreshHostConfig(context, grade, null);
    }

    /**
     * Null until checkReadLocalMultiHost loads it, then replaced as a whole by each refresh;
     * volatile so readers on other threads see the new list.
     */
    private static volatile List<AppReqCtrl.CfgItem> sHostConfigItems;

    private static void checkReadLocalMultiHost() {
        if (sHostConfigItems == null) {
            String multiStr = Preferences.getString(HostSwitchPreference.KEY_MULTI_HOSTS);
            if(!TextUtils.isEmpty(multiStr)) {
                sHostConfigItems = GSONUtilDeprecated.fromJsonSafe(multiStr, new TypeToken<List<AppReqCtrl.CfgItem>>(){}.getType());
            }
        }
        // A missing stored value, or one that parses to null, ends as an empty non-null list, so
        // later calls do not read preferences again.
        if (sHostConfigItems == null) {
            sHostConfigItems = new ArrayList<>();
        }
    }

    public static String doRewriteUrl(String originUrl) {
        // originUrl must be non-null. If swapping in the config host throws, the exception is
        // printed and the URL falls through to the pattern matching below.
        if (originUrl.contains("/pluto/app/reqctrl")) {
            try {
                Uri uri = Uri.parse(originUrl);
                String host = uri.getHost();
                return originUrl.replace(host, getConfigHost());
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        List<AppReqCtrl.CfgItem> multiHosts = getHostConfigItems();
        if(multiHosts != null) {
            String path = "";
            Uri uri = null;
            try {
                uri = Uri.parse(originUrl);
                path = uri.getPath();
            } catch (Exception x) {
                x.printStackTrace();
            }
            if(uri != null && !TextUtils.isEmpty(path)) {
                for (AppReqCtrl.CfgItem item : multiHosts) {
                    if(item != null && !TextUtils.isEmpty(item.domain)) {
                        List<String> patterns = item.patterns;
                        boolean contain = false;
                        if(patterns != null) {
                            for (String s : patterns) {
                                if(!TextUtils.isEmpty(s) && path.startsWith(s)) {
                                    contain = true;
                                    break;
                                }
                            }
                        }
                        if (contain) {
                            try {
                                String host = uri.getHost();
                                // A URL without a host makes replace throw; the exception is
                                // caught and the next item is tried.
                                String newUrl = originUrl.replace(host, item.domain);
                                return newUrl;
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // No item matched, the path was empty, or parsing failed, so the URL is returned
        // unchanged.
        return originUrl;
    }

    /**
     * Returns a new list on each call, never null, built from the cached items after every
     * registered processor has run over it.
     */
    public static List<AppReqCtrl.CfgItem> getHostConfigItems() {
        checkReadLocalMultiHost();
        // Processors work on this copy, so adding or removing entries does not change the cached
        // list or the saved preference.
        List<AppReqCtrl.CfgItem> hostConfigItems = new ArrayList<>();
        if (sHostConfigItems != null) {
            hostConfigItems.addAll(sHostConfigItems);
        }
        synchronized (HOST_CONFIG_PROCESSOR_LOCK) {
            if (sHostConfigProcessors != null) {
                for (IHostConfigProcessor processor : sHostConfigProcessors) {
                    processor.processHostConfig(hostConfigItems);
                }
            }
            return hostConfigItems;
        }
    }

    public static void refreshHostConfig(final Context context, final int grade, final RefreshCallback callback) {
        // On success, the response's cfg replaces the stored list; on error nothing changes, so
        // the last saved list stays in use.
        Net.post(context.getApplicationContext(), AppReqCtrl.Input.buildInput(grade), new Net.SuccessListener<AppReqCtrl>() {
            @Override
            public void onResponse(AppReqCtrl response) {
                refreshHostConfig(response.cfg);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    /**
     * Set through setConfigHost; a null or empty value falls back to the built-in host in
     * getConfigHost.
     */
    private static volatile String sConfigHost = null;

    /**
     * 设置配置拉取host
     */
    public static void setConfigHost(String configHost) {
        sConfigHost = configHost;
    }

    /**
     * 获取app统一配置域名
     */
    public static String getConfigHost() {
        if (!TextUtils.isEmpty(sConfigHost)){
            return sConfigHost;
        }
        // StringDecryptor.isOnline() picks which of the two built-in hosts is returned.
        return StringDecryptor.isOnline() ? "config.appserver.example" : "test13.testserver.example";
    }

    private static void refreshHostConfig(final List<AppReqCtrl.CfgItem> multiHosts) {
        // The in-memory list is replaced first, then saved as JSON so checkReadLocalMultiHost can
        // restore it after a restart.
        sHostConfigItems = multiHosts;
        Preferences.putString(HostSwitchPreference.KEY_MULTI_HOSTS, GSONUtilDeprecated.toJson(multiHosts));
    }

    static volatile boolean inited = false;
    public static void init(Context context, String accountId, String secretKey) {
        // Only the first call configures the DNS client; later calls are ignored, even if they
        // pass other credentials.
        if (!inited) {
            initBDHttpDns(context.getApplicationContext(), accountId, secretKey, new ArrayList<>());
            inited = true;
        }
    }

    private static void initBDHttpDns(Context context, String accountId, String secretKey, ArrayList<String> blackList){
        a_2 httpDnsManager = a_2.f(context.getApplicationContext());
        /*
         * 调试模式开关
         */
        httpDnsManager.j(false);

        /**
         * 设置百度 httpdns 授权id
         */
        try {
            // If the first setter throws, the second is skipped; either way the exception is
            // printed and the remaining settings are still applied.
            httpDnsManager.g(accountId);
            httpDnsManager.m(secretKey);
        } catch(IllegalArgumentException e){
            e.printStackTrace();
        }

        /*
         * 设置是否开启请求https, 开启后所有请求变为https请求
         */
        httpDnsManager.i(true);

        /*
         * 设置使用IP后无缓存情况下，是否同步等待httpdns返回结果，保持请求原子性
         */
        httpDnsManager.k(true, true);

        /*
         * 设置默认策略，决定服务异常或者网络异常的时候如何返回，POLICY_TOLERANT为容错模式
         */
        httpDnsManager.h(a_2.a_3.POLICY_TOLERANT);

        /*
         * 设置IP黑名单
         */
        httpDnsManager.l(blackList);
    }

    /**
     * 解析指定url的ip，供原生请求使用
     */
    public static String resolveIp(String originUrl) {
        // Only config-endpoint URLs are resolved, and only when the JVM proxy properties are not
        // both set; every other case returns null, so callers need their own fallback.
        if (originUrl.contains("/pluto/app/reqctrl") && !isUseHttpProxy()) {
            try {
                Uri uri = Uri.parse(originUrl);
                String host = uri.getHost();
                b result = a_2.f(AppGlobals.get()).n(host, false);
                if (result != null) {
                    List<String> ipList = result.a();
                    if (ipList != null && !ipList.isEmpty()) {
                        // Only the first address in the lookup's list is returned; a null result,
                        // a null list or an empty list yields null.
                        return ipList.get(0);
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 是否使用了http代理
     */
    public static boolean isUseHttpProxy() {
        String hostProxy = System.getProperty("http.proxyHost");
        String portProxy = System.getProperty("http.proxyPort");
        // A proxy counts as in use only when both http.proxyHost and http.proxyPort are set.
        return hostProxy != null && portProxy != null;
    }

    public static UrlRewriter getUrlRewriter() {
        // Each call returns a new adapter that keeps no state and delegates to doRewriteUrl.
        return new UrlRewriter() {
            @Override
            public String rewriteUrl(String s) {
                return HostSwitchManager.doRewriteUrl(s);
            }
        };
    }

}
