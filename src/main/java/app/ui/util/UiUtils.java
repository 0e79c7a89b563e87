/*
 * Static UI helpers: a clamped percentage, a minutes:seconds duration label, and system UI flags
 * chosen by the device API level.
 */
package app.ui.util;

import android.os.Build;
import android.view.ViewGroup;

public abstract class UiUtils {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    // Percentage of value in total, clamped to 0..100
    public static int percent(long value, long total) {
        // The percentage is truncated: 1 of 3 gives 33, a total of 0 or below gives 0, and 5 of 4
        // is capped at 100.
        return Math.min(Math.max(0, total > 0L ? (int) (value * 1.0 / total * 100.0) : 0), 100);
    }

    /**
     * Builds an mm:ss label without wrapping minutes at 60: 125000 ms gives "02:05" and 4500000 ms
     * gives "75:00"; a zero or negative part prints as "00".
     */
    public static String formatDuration(long milliSecond) {
        StringBuilder stringBuilder = new StringBuilder();
        long minutes = milliSecond / 60000;
        long remainder = (milliSecond % 3600000) % 60000;
        long seconds = remainder / 1000;
        if (minutes >= 10) {
            stringBuilder.append(minutes);
        } else if (minutes > 0) {
            stringBuilder.append(0);
            stringBuilder.append(minutes);
        } else {
            stringBuilder.append("00");
        }
        stringBuilder.append(":");
        if (seconds >= 10) {
            stringBuilder.append(seconds);
        } else if (seconds > 0) {
            stringBuilder.append(0);
            stringBuilder.append(seconds);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    public static void setImmersiveMode(ViewGroup viewGroup, boolean z) {
        if (viewGroup == null) {
            return;
        }
        // true resets the visibility flags to 0; false applies a flag set chosen by SDK_INT, with
        // separate values for 19 and up, 16 to 18, and anything older.
        if (z) {
            viewGroup.setSystemUiVisibility(0);
        } else {
            int sdkInt = SDK_INT;
            if (sdkInt >= 19) {
                viewGroup.setSystemUiVisibility(3846);
            } else if (sdkInt >= 16) {
                viewGroup.setSystemUiVisibility(5);
            } else {
                viewGroup.setSystemUiVisibility(1);
            }
        }
    }
}
