/*
 * Adds animated-frame decoding to Glide when a stored preference flag is on. Streams and byte
 * buffers decode to a FrameSeqDecoder, which is then transcoded to a Drawable or a Bitmap.
 */
package com.baidu.homework.common.net.img;

import com.bumptech.glide.module.LibraryGlideModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.baidu.homework.common.net.img.apng.ByteBufferAnimationDecoder;
import com.baidu.homework.common.net.img.apng.FrameBitmapTranscoder;
import com.baidu.homework.common.net.img.apng.FrameDrawableTranscoder;
import com.baidu.homework.common.net.img.apng.StreamAnimationDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.dradenor.lib.LibPreference;

import app.util.PreferenceHelper;

import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class GlideAPNGModule extends LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // The flag is read only when Glide registers components, so changing it later has no
        // effect on this registry.
        if (PreferenceHelper.getBoolean(LibPreference.GLIDE_SUPPORT_APNG)) {
            ByteBufferAnimationDecoder byteBufferDecoder = new ByteBufferAnimationDecoder();
            // The stream decoder is given the byte-buffer decoder, so both inputs share one
            // decoding path.
            StreamAnimationDecoder streamDecoder = new StreamAnimationDecoder(byteBufferDecoder);
            // prepend puts these decoders ahead of Glide's built-in ones for the same input types,
            // so they are tried first.
            registry.prepend(InputStream.class, FrameSeqDecoder.class, streamDecoder);
            registry.prepend(ByteBuffer.class, FrameSeqDecoder.class, byteBufferDecoder);
            registry.register(FrameSeqDecoder.class, Drawable.class, new FrameDrawableTranscoder());
            // The bitmap transcoder takes Glide's bitmap pool, so frame bitmaps can draw from
            // memory Glide already manages.
            registry.register(FrameSeqDecoder.class, Bitmap.class, new FrameBitmapTranscoder(glide.getBitmapPool()));
        }
    }
}
