/*
 * Converts a FrameSeqDecoder resource into a Drawable resource for display. Only APNGDecoder
 * instances are handled: each is wrapped in an APNGDrawable that does not start by itself and
 * whose measuring follows the NO_ANIMATION_BOUNDS_MEASURE option. Any other decoder type gives
 * null. The returned resource reports the drawable's memory size and stops the drawable on
 * recycle.
 */
package com.baidu.homework.common.net.img.apng;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.penfeizhou.animation.apng.decode.APNGDecoder;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.github.penfeizhou.animation.apng.APNGDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * @desc : decoder result transcoder
 */
public class FrameDrawableTranscoder implements ResourceTranscoder<FrameSeqDecoder, Drawable> {

    @Nullable
    @Override
    public Resource<Drawable> transcode(@NonNull Resource<FrameSeqDecoder> toTranscode,
                                                  @NonNull Options options) {
        FrameSeqDecoder frameDecoder = toTranscode.get();
        boolean noAnimationBoundsMeasure = options.get(AnimationDecoderOption.NO_ANIMATION_BOUNDS_MEASURE);

        if (frameDecoder instanceof APNGDecoder) {
            final APNGDrawable apngDrawable = new APNGDrawable((APNGDecoder) frameDecoder);
            // With autoplay off, frames advance only once the drawable is started.
            apngDrawable.setAutoPlay(false);
            apngDrawable.setNoMeasure(noAnimationBoundsMeasure);

            return new DrawableResource<Drawable>(apngDrawable){

                @Override
                public int getSize() {
                    // Glide's cache accounting uses the drawable's own memory figure rather than
                    // the encoded byte count used by the decoder resource.
                    return apngDrawable.getMemorySize();
                }

                @Override
                public void recycle() {
                    apngDrawable.stop();
                }

                @NonNull
                @Override
                public Class<Drawable> getResourceClass() {
                    return Drawable.class;
                }

                @Override
                public void initialize() {
                    super.initialize();
                }

            };
        }
        return null;
    }
}
