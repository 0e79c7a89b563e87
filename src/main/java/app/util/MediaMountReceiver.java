/*
 * Receives storage broadcasts, refreshes MediaMountMonitor and forwards the matching MediaState to
 * the listeners held in MediaMountMonitor.listeners.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听外存的广播监听
 *
 */
public final class MediaMountReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        // The refresh happens for any non-null action, including ones that map to no MediaState
        // below.
        MediaMountMonitor.refresh(context);
        final MediaState ms;
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED))
            ms = MediaState.MEDIA_MOUNTED;
        else if (action.equals(Intent.ACTION_MEDIA_REMOVED))
            ms = MediaState.MEDIA_REMOVED;
        else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED))
            ms = MediaState.MEDIA_UNMOUNTED;
        else if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL))
            ms = MediaState.MEDIA_BAD_REMOVAL;
        else
            ms = null;
        // Unrecognised actions and an empty listener collection end here without notifying anyone.
        if (ms == null || MediaMountMonitor.listeners.size() <= 0)
            return;
        for (MediaStateListener listener : MediaMountMonitor.listeners) {
            listener.onChange(ms);
        }
    }
}
