/*
 * Keeps one process-wide HTTP proxy in a static field that getProxy returns. Passing an empty host
 * or a null address clears the proxy back to null.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 配置 HTTP 代理，支持 IP 地址或域名。
 */
public class ProxyConfig {

    public static Proxy proxy = null;

    public static Proxy getProxy() {
        return proxy;
    }

    public static void setProxyByHost(String h, int port) {
        if (TextUtils.isEmpty(h)) {
            proxy = null;
        } else {
            // A port outside 0–65535 makes InetSocketAddress throw IllegalArgumentException, and a
            // host that cannot be resolved yields an unresolved address rather than an exception.
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(h, port));
        }
    }

    public static void setProxyByAddress(InetAddress ip, int port) {
        if (ip == null) {
            proxy = null;
        } else {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, port));
        }
    }
}
