/*
 * Adapts Volley's Network interface so each call to performRequest is logged at level 3 and then
 * passed to one CompatBasicNetwork, built once from the ReportBuilder given to the constructor.
 * Two static methods read and write a boolean tips flag through PreferenceHelper under
 * LibPreference.TIPS, so the flag is shared by all instances. The nested Input class holds one
 * request description (url, refer, body bytes, content type, cookie, parameter map), sets defaults
 * in its constructor, and builds a multi-line toString.
 */
package com.baidu.homework.common.net.core;

import app.cronet.ReportBuilder;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.lib.LibPreference;

import app.log.Logger2;

import java.util.HashMap;
import java.util.Map;

import app.util.PreferenceHelper;

public class HWNetwork implements Network {
    public static final String TIPS_PARAM = "__tips__=1";
    private static Logger2 log = Logger2.getLogger("network.HWNetwork");
    /**
     * Created once per instance in the constructor, so every request through this object reuses
     * the same delegate.
     */
    private CompatBasicNetwork basicNetwork;

    public HWNetwork(ReportBuilder reportBuilder) {
        this.basicNetwork = new CompatBasicNetwork(reportBuilder);
    }

    public static boolean isEnableTips() {
        return PreferenceHelper.getBoolean(LibPreference.TIPS);
    }

    /**
     * Any VolleyError thrown by the delegate reaches the caller unchanged, because nothing here
     * catches it.
     */
    private NetworkResponse requestByHttp(Request<?> request) throws VolleyError {
        log.log(3, "request start by http");
        return basicNetwork.performRequest(request);
    }

    public static void setEnableTips(boolean tips) {
        PreferenceHelper.putBoolean(LibPreference.TIPS, tips);
    }

    /**
     * Volley calls this entry point, and it sends every request over the HTTP path.
     */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return requestByHttp(request);
    }

    public static class Input extends InputBase {
        public String className;
        public String cookie;
        public byte[] content;
        public String contentType;
        public Boolean isRequest;
        public Map<String, Object> params;
        public String refer;
        public String url;

        /**
         * String fields start empty rather than null, and params starts as an empty mutable
         * HashMap, so callers can add entries at once; className and cookie stay null, so toString
         * prints them as 'null'.
         */
        public Input() {
            this.url = "";
            this.refer = "";
            this.content = null;
            this.contentType = "";
            this.isRequest = Boolean.TRUE;
            this.params = new HashMap<>();
        }

        @Override
        public String toString() {
            StringBuilder typeBuilder = new StringBuilder();
            typeBuilder.append("Input{");
            typeBuilder.append("\n");
            typeBuilder.append("url='");
            typeBuilder.append(url);
            typeBuilder.append("'");
            typeBuilder.append("\n, ");
            typeBuilder.append("className=");
            typeBuilder.append("'");
            typeBuilder.append(this.className);
            typeBuilder.append("'");
            typeBuilder.append("\n, ");
            typeBuilder.append("refer=");
            typeBuilder.append("'");
            typeBuilder.append(this.refer);
            typeBuilder.append("'");
            typeBuilder.append("\n, ");
            typeBuilder.append("contentType=");
            typeBuilder.append("'");
            typeBuilder.append(this.contentType);
            typeBuilder.append("'");
            typeBuilder.append("\n, ");
            typeBuilder.append("isRequest=");
            typeBuilder.append(this.isRequest);
            typeBuilder.append("\n, ");
            typeBuilder.append("cookie=");
            typeBuilder.append("'");
            typeBuilder.append(this.cookie);
            typeBuilder.append("'");
            typeBuilder.append("\n, ");
            typeBuilder.append("params=");
            typeBuilder.append(params);
            typeBuilder.append("\n, ");
            typeBuilder.append("content=");
            // The bytes are decoded with the platform default charset; when content is null,
            // StringBuilder appends the text "null".
            String strContent = this.content == null ? null : new String(this.content);
            typeBuilder.append(strContent);
            typeBuilder.append('}');
            return typeBuilder.toString();
        }

        public byte[] getContent() {
            return this.content;
        }

        public String getContentType() {
            return this.contentType;
        }

        public String getCookie() {
            return this.cookie;
        }

        /**
         * Returns className, the same field that toString labels className.
         */
        public String getMethod() {
            return this.className;
        }

        /**
         * Returns the live map, not a copy, so a caller's changes also change this Input.
         */
        @Override
        public Map<String, Object> getParams() {
            return this.params;
        }

        public String getRefer() {
            return this.refer;
        }

        public String getUrl() {
            return this.url;
        }
    }
}
