// Stands in for Tencent Bugly's launch tracing (com.tencent.bugly.launch): spans and tags are
// accepted and nothing is reported.
package com.tencent.bugly.launch;

import android.app.Application;

public final class AppLaunchProxy {

    private static final AppLaunch APP_LAUNCH = new AppLaunch();

    private AppLaunchProxy() {
    }

    public static AppLaunch getAppLaunch() {
        return APP_LAUNCH;
    }

    public static final class AppLaunch {
        public void install(Application application) {
        }

        public void spanStart(String name, String parent) {
        }

        public void spanEnd(String name) {
        }

        public void addTag(String tag) {
        }

        public void reportAppFullLaunch() {
        }
    }
}
