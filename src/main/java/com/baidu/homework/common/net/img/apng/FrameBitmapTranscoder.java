package com.baidu.homework.common.net.img.apng;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.Resource;

import frame.FrameSeqDecoder;

import java.io.IOException;

import load.Options;

import recycle.BitmapPool;

import resource.BitmapResource;

import transcode.ResourceTranscoder;

/**
 * @desc : decoder result transcoder
 */
public class FrameBitmapTranscoder implements ResourceTranscoder<FrameSeqDecoder, Bitmap> {

    private final BitmapPool bitmapPool;

    public FrameBitmapTranscoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * Only the first frame (index 0) becomes the bitmap. An IOException is logged and yields null
     * instead of propagating.
     */
    @Nullable
    @Override
    public Resource<Bitmap> transcode(@NonNull Resource<FrameSeqDecoder> toTranscode, @NonNull Options options) {
        FrameSeqDecoder frameDecoder = toTranscode.get();
        try {
            Bitmap bitmap = frameDecoder.getFrameBitmap(0);
            return BitmapResource.obtain(bitmap, bitmapPool);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
