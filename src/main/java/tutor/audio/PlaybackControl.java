/*
 * Playback controls: playing state, pause, seek, and int speed and volume.
 */
package tutor.audio;

public interface PlaybackControl {
    boolean isPlaying();

    void pause();

    void seekTo(int position);

    void setSpeed(int speed);

    void setVolume(int volume);
}
