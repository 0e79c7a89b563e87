// Stand-in for the AI crop SDK (an on-device model that finds question rectangles in a picture), which no
// registry serves. Its model is not on this machine: it reports itself not loaded, so callers keep their own
// default crop frame.
package com.syronix.ai;

public final class ZybAISDK {
    public static final class ZybExtraInformation {
        public String getExtraInformation() {
            return "";
        }
    }

    /** 0 when the model has loaded; the stand-in has none. */
    public static int getInitStatus() {
        return -1;
    }

    public static ZybExtraInformation getZybExtraInformation() {
        return new ZybExtraInformation();
    }

    public static float[][] getChaiti(byte[] pixels, int width, int height, int channels, float[] initialRect,
                                      String extra, ZybExtraInformation information, int mode) {
        return null;
    }
}
