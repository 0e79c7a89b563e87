/*
 * Lets Glide decode an in-memory APNG byte buffer into a FrameSeqDecoder resource. handles screens
 * the buffer with the APNG header check unless the disable option is set. decode repeats that
 * check, builds an APNGDecoder whose loader hands back the same buffer rewound to zero, and wraps
 * it in FrameSeqDecoderResource. That resource reports the encoded byte count as its size and
 * stops the decoder on recycle. Data that is not APNG yields null.
 */
package com.baidu.homework.common.net.img.apng;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.penfeizhou.animation.apng.decode.APNGDecoder;
import com.github.penfeizhou.animation.apng.decode.APNGParser;

import com.bumptech.glide.load.engine.Resource;

import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import com.github.penfeizhou.animation.io.ByteBufferReader;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.github.penfeizhou.animation.loader.ByteBufferLoader;

/**
 * @desc : apng decoder
 */
public class ByteBufferAnimationDecoder implements ResourceDecoder<ByteBuffer, FrameSeqDecoder> {

    @Nullable
    @Override
    public Resource<FrameSeqDecoder> decode(@NonNull final ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        // The loader returns the caller's buffer itself, rewound on each call, so every read by
        // the decoder starts at the first byte whatever position earlier reads left behind.
        ByteBufferLoader byteBufferProvider = new ByteBufferLoader() {
            @Override
            public ByteBuffer getByteBuffer() {
                source.position(0);
                return source;
            }
        };

        ByteBufferReader reader = new ByteBufferReader(source);
        if (APNGParser.isAPNG(reader)) {
            FrameSeqDecoder decoder = new APNGDecoder(byteBufferProvider, null);
            // The size is the encoded length: a 48,000-byte file reports 48000 to Glide, not the
            // memory taken by decoded frames.
            return new FrameSeqDecoderResource(decoder, source.limit());
        } else {
            // 不需要解码
            return null;
        }
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        if (options.get(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER)) {
            return false;
        }
        return APNGParser.isAPNG(new ByteBufferReader(source));
    }


    public static class FrameSeqDecoderResource implements Resource<FrameSeqDecoder> {
        private final FrameSeqDecoder decoder;
        private final int size;

        public FrameSeqDecoderResource(FrameSeqDecoder decoder, int size) {
            this.decoder = decoder;
            this.size = size;
        }

        @NonNull
        @Override
        public FrameSeqDecoder get() {
            return decoder;
        }

        @NonNull
        @Override
        public Class<FrameSeqDecoder> getResourceClass() {
            return FrameSeqDecoder.class;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void recycle() {
            decoder.stop();
        }
    }
}
