/*
 * Maps an older, deprecated configuration shape for the router. In it each route name points to a
 * pair of gray and stable targets, and each module lists several resources plus a Strategy with a
 * type, a value and an enable flag. Modules are told apart by name and hash instead of by a
 * version number.
 */
package com.syronix.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@Deprecated
public class RouterGrayModel {
    @SerializedName("app")
    public String app;
    @SerializedName("version")
    public int version;
    @SerializedName("update_time")
    public String updateTime;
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

    @Deprecated
    public static class Module {
        @SerializedName("name")
        public String name;
        @SerializedName("hash")
        public String hash;
        @SerializedName("host")
        public String host;
        @SerializedName("prefix_path")
        public String prefix;
        /**
         * Unlike RouteModel.Module, whose routes map to plain strings, each route name here maps
         * to a Route object that holds both a gray and a stable target.
         */
        @SerializedName("routes")
        public Map<String, Route> routes;
        @SerializedName("resources")
        public List<Resource> resources;
        @SerializedName("strategy")
        public Strategy strategy;
        @SerializedName("in_app")
        public int inAPP;

        /**
         * Equality uses name and hash only, so two modules whose host, routes, resources or
         * strategy differ still compare equal if both of those fields match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Module) {
                Module module = (Module) o;
                return TextUtils.equals(this.name, module.name) &&
                        TextUtils.equals(this.hash, module.hash);
            }
            return false;
        }
    }

    @Deprecated
    public static class Resource {
        @SerializedName("url")
        public String url;
        @SerializedName("hash")
        public String hash;
        @SerializedName("type")
        public String type;
        @SerializedName("status")
        public String status;
        @SerializedName("platforms")
        public List<String> platforms;

        /**
         * Resources compare equal on url and hash alone; type, status and platforms play no part.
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

    @Deprecated
    public static class Route {
        @SerializedName("gray")
        public String gray;
        @SerializedName("stable")
        public String stable;
    }

    /**
     * Both enable and value are read as ints, so a JSON boolean in these fields will not parse
     * into them.
     */
    @Deprecated
    public static class Strategy {
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public int value;
        @SerializedName("enable")
        public int enable;
    }
}
