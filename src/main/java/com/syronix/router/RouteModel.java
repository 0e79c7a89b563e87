/*
 * Holds the route configuration that Gson reads from JSON: app identity, version stamps, a default
 * host and path prefix, a duration, and a map of named modules. Each Module carries its own host,
 * prefix, a map of route strings and one Resource with full and diff download URLs and hashes.
 * Module and Resource define equality on a few key fields, so two parsed copies can be compared
 * without matching every field. The createDebugModule factory builds a minimal instance for a
 * given host without any JSON.
 */
package com.syronix.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import app.appinfo.AppInfoProvider;

public class RouteModel {
    @SerializedName("app")
    public String app;
    @SerializedName("version")
    public int version;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("update_version")
    public long updateVersion;
    @SerializedName("desc")
    public String desc;
    @SerializedName("host")
    public String host;
    @SerializedName("prefix_path")
    public String prefix;
    @SerializedName("duration")
    public int duration;
    @SerializedName("modules")
    public Map<String, Module> modules;
    /**
     * The JSON key "open_after_down" is the same one Module.openAfterDown reads, so at this level
     * it maps to the whole model rather than to a single module.
     */
    @SerializedName("open_after_down")
    public int forceAll; //强制模块开启
    
    /**
     * The constructor leaves desc and forceAll at their defaults, null and 0, unless Gson or a
     * caller sets them later.
     */
    public RouteModel(String app, int version, String updateTime, long updateVersion,
            String host, String prefix, int duration, Map<String, Module> modules) {
        this.app = app;
        this.version = version;
        this.updateTime = updateTime;
        this.updateVersion = updateVersion;
        this.host = host;
        this.prefix = prefix;
        this.duration = duration;
        this.modules = modules;
    }
    
    public static RouteModel createDebugModule(String host){
        // The debug model uses version 1, update version 1, duration 1 and an empty prefix. Its
        // modules map is a new, empty and mutable HashMap, so callers can add modules to it.
        return new RouteModel(new AppInfoProvider().getAppId(),1,"1970-01-01 08:00:00",1, host, "", 1, new HashMap<String, RouteModel.Module>());
    }

    public static class Module {
        @SerializedName("name")
        public String name;
        @SerializedName("version")
        public int version;
        @SerializedName("priority")
        public int priority;
        @SerializedName("host")
        public String host;
        @SerializedName("prefix_path")
        public String prefix;
        @SerializedName("routes")
        public Map<String, String> routes;
        @SerializedName("resources")
        public Resource resources;
        @SerializedName("in_app")
        public int inApp;
        @SerializedName("open_after_down")
        public int openAfterDown;
        
        /**
         * Two modules are equal when their name and version match; priority, host, prefix, routes
         * and resources are ignored. TextUtils.equals counts two null names as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Module) {
                Module module = (Module) o;
                return TextUtils.equals(this.name, module.name) &&
                        this.version == module.version;
            }
            return false;
        }
    }
    
    public static class Resource {
        @SerializedName("url")
        public String url;
        @SerializedName("hash")
        public String hash;
        @SerializedName("diff_url")
        public String diffUrl;
        @SerializedName("diff_hash")
        public String diffHash;
        @SerializedName("level")
        public int level;
        
        /**
         * Two resources are equal when their url and hash match; diffUrl, diffHash and level are
         * ignored, so a change to only the diff fields still compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Resource) {
                Resource resource = (Resource) o;
                return TextUtils.equals(this.url, resource.url) &&
                        TextUtils.equals(this.hash, resource.hash);
            }
            return false;
        }
    }
}
