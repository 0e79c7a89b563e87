/*
 * Process-wide string key/value store for debug details, reached through one static instance.
 * Every read and write of the map holds the same lock object, so callers on different threads see
 * whole entries. Values can be set outright, set as decimal ints, written as four size entries, or
 * appended with a dash separator and trimmed from the front when too long.
 */
package app.camera3;

import java.util.HashMap;

public final class DebugInfo {
    public static DebugInfo getInstance() {
        return INSTANCE;
    }

    public final void putString(String key, String value) {
        // Null values are dropped, which leaves any earlier entry unchanged.
        if (value == null) {
            return;
        }
        synchronized (lock) {
            values.put(key, value);
        }
    }

    public final void putInt(int value, String key) {
        synchronized (lock) {
            values.put(key, "" + value);
        }
    }

    /**
     * The method as a whole is not locked, so another thread may see only some of the four
     * entries.
     */
    public final void putSizes(CameraSize previewSize, CameraSize captureSize) {
        putString("PRE_WIDTH", "" + previewSize.width);
        putString("PRE_HEIGHT", "" + previewSize.height);
        putString("PIC_WIDTH", "" + captureSize.width);
        putString("PIC_HEIGHT", "" + captureSize.height);
    }

    public final String dump() {
        synchronized (lock) {
            return values.toString();
        }
    }

    public final String get(String key) {
        synchronized (lock) {
            String result = values.get(key);
            // A missing key reads as an empty string rather than null.
            return result == null ? "" : result;
        }
    }

    public final void appendLimited(String key, String value) {
        append(1000, key, value);
    }

    public final void append(int maxLen, String key, String value) {
        synchronized (lock) {
            if (value == null) {
                value = "";
            }
            StringBuilder stringBuilder;
            if (values.containsKey(key)) {
                stringBuilder = new StringBuilder(values.get(key));
                stringBuilder.append('-');
                stringBuilder.append(value);
            } else {
                stringBuilder = new StringBuilder(value);
            }
            // Trim example: with maxLen 1000, a combined 1005-char string loses its first 500
            // chars and keeps 505. A maxLen of 0 or less disables trimming.
            if (maxLen > 0 && stringBuilder.length() > maxLen) {
                stringBuilder.delete(0, maxLen / 2);
            }
            values.put(key, stringBuilder.toString());
        }
    }

    public static final DebugInfo INSTANCE = new DebugInfo();

    public final HashMap<String, String> values = new HashMap<>();

    public final Object lock = new Object();

}
