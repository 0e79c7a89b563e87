package com.baidu.homework.common.net.img.apng;

import com.bumptech.glide.load.Option;

/**
 * Decoder switches read from the request options. Both default to false, so APNG decoding is on
 * unless a caller sets them.
 */
public class AnimationDecoderOption {
    /**
     * if you enables this, then you disables apng bytebuffer result
     * disable animation decoder
     */
    public static final Option<Boolean> DISABLE_ANIMATION_APNG_DECODER = Option.memory("com.baidu.homework.common.net.img.apng.AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER",
            false);

    public static final Option<Boolean> NO_ANIMATION_BOUNDS_MEASURE = Option.memory("com.baidu.homework.common.net.img.apng.AnimationDecoderOption.DISABLE_ANIMATION_BOUNDS_MEASURE",
            false);

    private AnimationDecoderOption(){
    }
}
