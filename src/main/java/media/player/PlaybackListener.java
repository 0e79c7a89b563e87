/*
 * Receives playback progress as duration and time, plus start, pause, stop and completion events.
 */
package media.player;

public interface PlaybackListener {
    void onProgressChanged(long duration, long time);

    void onStarted();

    void onPaused();

    void onStopped();

    void onCompleted();
}
