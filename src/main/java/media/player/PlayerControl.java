/*
 * Contract for a media player that callers drive with play, playFrom, stop and setPosition, and
 * query for state, timing, buffering and audio. Sources come in as CacheRequest values through
 * load or setSource, while getCurrentSource hands back a MediaSource. Dimension, seek and toggle
 * listeners each have a single setter, and getRenderer exposes the surface that draws the output.
 */
package media.player;

import request.CacheRequest;

import source.MediaSource;

public interface PlayerControl {
    boolean isPlaying();

    void stop();

    void setStopped(boolean value);

    void reset();

    void setPosition(long position);

    void setLooping(boolean looping);

    long getDuration();

    int getState();

    long getBufferedPosition();

    boolean isPrepared();

    int getVolume();

    MediaSource getCurrentSource();

    boolean isVisible();

    boolean isFullscreen();

    void play();

    void playFrom(long start);

    void setDimensionListener(DimensionListener listener);

    void setSeekListener(SeekListener listener);

    void setToggleListener(ToggleListener listener);

    void setMuted(boolean muted);

    void setAudioState(boolean muted, int volume);

    boolean load(CacheRequest request);

    long getPosition();

    boolean isEnded();

    void release();

    void setDelay(long delay);

    void setLooped(boolean looping);

    void setSource(CacheRequest source);

    long getTimestamp();

    void setPlaybackEnabled(boolean enabled);

    RenderTarget getRenderer();
}
