/*
 * Holds static state shared across the Cronet layer: the app context, the config, the reporter
 * that ReportBuilder.report checks before sending, queued events and a host name.
 */
package app.cronet;

import android.content.Context;
import android.text.TextUtils;

import com.dradenor.org.chromium.net.X509Util;

import java.util.HashMap;
import java.util.Map;

import processinfo.ProcessInfo;
import app.params.InternalParams;

public abstract class CronetGlobals {

    public static Context appContext;

    /** The Cronet config; its type is not in the tree. */
    public static Object config;

    public static InternalParams reporter;

    public static volatile HashMap pendingEvents = new HashMap();

    public static String hostName;

    /**
     * Hands over the queued map and leaves the field null, so a later call returns null unless the
     * field is assigned again.
     */
    public static synchronized Map drainEvents() {
        HashMap dst = pendingEvents;
        pendingEvents = null;
        return dst;
    }

    public static Object getConfig() {
        return config;
    }

    public static String getProcessName() {
        return ProcessInfo.getProcessName();
    }

    public static void addTrustRule(String hostName) {
        // A null or empty name adds no rule.
        if (!TextUtils.isEmpty(hostName)) {
            X509Util.Rule rule = new X509Util.Rule(hostName, hostName, true);
            X509Util.RuleManager.getInstance().addRules(rule);
        }
    }
}
