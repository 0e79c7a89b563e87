// Stands in for Tencent Bugly's crash listener type (com.tencent.feedback.eup): the stand-in Bugly
// hands it each crash that its handler catches.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    void onCrashHandled(Thread thread, Throwable error);
}
