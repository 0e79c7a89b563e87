/*
 * Wraps a native MP3 encoder from the mp3lame library behind static methods, and passes encoding
 * progress to at most one listener kept in a static field. Callers set the listener before
 * converting, onProgress forwards each value to it, and destroy drops the reference.
 */
package dev.jalteza.converter;

public class WavToMp3Converter {

    /**
     * One slot shared by all callers; each setListener call replaces the previous listener.
     */
    private static OnProgressListener listener;

    static {
        // Runs once, on first use of the class; if the library cannot be loaded, class
        // initialization fails and no method here is usable.
        System.loadLibrary("mp3lame");
    }

    /**
     * a quick way to determine the encoder version
     * @return version
     */
    public static native String getVersion();

    /**
     * convert method
     * @param config Mp3ConverterConfig
     */
    public static native void convert(Mp3ConverterConfig config);

    /**
     * current convert progress
     */
    public static native long getProgress();

    /**
     * clears the progress listener.
     */
    public static void destroy() {
        listener = null;
    }

    /**
     * encode progress listener
     */
    public interface OnProgressListener {
        /**
         * convert progress
         * @param progress progress value
         */
        void onProgress(long progress);
    }

    public static OnProgressListener getListener() {
        return listener;
    }

    /**
     * set convert progress listener
     * @param listener OnProgressListener
     */
    public static void setListener(OnProgressListener listener) {
        WavToMp3Converter.listener = listener;
    }

    /**
     * callback for convert progress
     * @param progress progress value
     */
    public static void onProgress(long progress){
        // With no listener set, the progress value is discarded.
        if(getListener() != null){
            getListener().onProgress(progress);
        }
    }
}
