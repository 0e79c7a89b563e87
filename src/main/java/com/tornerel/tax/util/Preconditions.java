/*
 * Null checks that either throw NullPointerException with a formatted message, or log that message
 * and return false. checkNotNull takes the throwing path and Lenient.checkNotNullQuietly the
 * logging one.
 */
package com.tornerel.tax.util;

import codec.StringDecoder;
import app.chat.LogUtil2;

import java.util.IllegalFormatException;

public final class Preconditions {
    public static void checkNotNull(Object obj) {
        check(obj, true, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static void checkNotNull(Object obj, String msg) {
        check(obj, true, msg, "");
    }

    /**
     * A non-null obj returns true at once, so message formatting and logging only happen on
     * failure.
     */
    public static boolean check(Object obj, boolean shouldThrow, String fmt, Object... args) {
        if (obj != null) {
            return true;
        }

        // String.valueOf turns a null fmt into "null"; if fmt does not match args, the unformatted
        // text is kept and the format error is logged.
        fmt = String.valueOf(fmt);
        try {
            fmt = String.format(fmt, args);
        } catch (IllegalFormatException e) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{92, 124});
            LogUtil2.d(tag, StringDecoder.decode(new byte[]{}, new byte[]{-110, -16}) + e.getMessage());
        }

        if (shouldThrow) {
            throw new NullPointerException(fmt);
        }
        LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), fmt);
        return false;
    }

    public static final class Lenient {
        public static boolean checkNotNullQuietly(Object obj) {
            return check(obj, false, StringDecoder.decode(new byte[]{}, new byte[]{-59, 91}), "");
        }
    }

}
