/*
 * Installed as an uncaught-exception handler, it builds a text report from the crashing thread's
 * name, the exception message and one stack trace. It wraps that report in a JSON object with the
 * current time and hands it to ReportManager's reporter. It then forwards the same exception to
 * the default handler that existed when the object was created. Any failure while reporting is
 * swallowed, so the forwarding step still runs.
 */
package com.tornerel.tax.util;

import androidx.annotation.NonNull;

import codec.StringDecoder;
import com.tornerel.tax.core.ReportManager;
import app.chat.LogUtil2;

import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Static slot for an instance; nothing shown here assigns it.
     */
    public static CrashReporter instance;

    // 获取默认的UncaughtExceptionHandler
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtil2.d(tag, msg);

        // Records the crash with its stack trace, then passes it on to the previous handler
        if (e != null) {
            String msgException = e.getMessage();
            String excInfo = t.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + msgException;

            // When the exception has a cause, only the cause's frames are appended and the outer
            // exception's own frames are dropped; otherwise the outer frames are used, each joined
            // with the same decoded separator.
            Throwable cause = e.getCause();
            if (cause != null) {
                StackTraceElement[] stackTraceCause = cause.getStackTrace();
                for (StackTraceElement element : stackTraceCause) {
                    excInfo = excInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + element.toString();
                }
            } else {
                StackTraceElement[] stackTrace = e.getStackTrace();
                for (StackTraceElement element : stackTrace) {
                    excInfo = excInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + element.toString();
                }
            }

            // Any exception while building or sending the JSON is ignored, so the hand-off to
            // defaultHandler below still happens.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), excInfo);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                ReportManager.getInstance().reporter.report(jsonObject);
            } catch (Exception exception) {

            }
        }

        // Forwarding lets the earlier handler deal with the crash too; with no earlier handler the
        // method simply returns after reporting.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
