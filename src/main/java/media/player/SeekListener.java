/*
 * Receives seek events: a cleared seek, a single point, a start and end range, and progress.
 */
package media.player;

public interface SeekListener {
    void onSeekCleared();

    void onSeekAt(long playbackTime, int progress);

    void onSeekRange(long start, long end);

    void onSeekProgress(long duration, int playOffset);
}
