/*
 * Turns a decoded animation into a still Bitmap by rendering only frame 0 and wrapping it in a
 * pool-backed BitmapResource; a read failure is printed and yields null.
 */
package com.baidu.homework.common.net.img.apng;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import java.io.IOException;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * @desc : decoder result transcoder
 */
public class FrameBitmapTranscoder implements ResourceTranscoder<FrameSeqDecoder, Bitmap> {

    private final BitmapPool bitmapPool;

    public FrameBitmapTranscoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<Bitmap> transcode(@NonNull Resource<FrameSeqDecoder> toTranscode, @NonNull Options options) {
        FrameSeqDecoder frameDecoder = toTranscode.get();
        try {
            // Index 0 is the first frame, so the rest of the animation is dropped here, and an
            // IOException while rendering it falls through to the null return.
            Bitmap bitmap = frameDecoder.getFrameBitmap(0);
            return BitmapResource.obtain(bitmap, bitmapPool);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
