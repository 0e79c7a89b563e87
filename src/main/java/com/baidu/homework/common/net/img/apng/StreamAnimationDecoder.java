/*
 * Adapts APNG decoding to InputStream sources by reading the whole stream into memory and passing
 * it, wrapped as a ByteBuffer, to the injected byte-buffer decoder, so all APNG handling stays in
 * one place. handles applies the same disable option and header check as the buffer path, but it
 * reads the header through a StreamReader over the same stream that decode later consumes.
 */
package com.baidu.homework.common.net.img.apng;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.penfeizhou.animation.apng.decode.APNGParser;

import com.bumptech.glide.load.engine.Resource;

import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import com.github.penfeizhou.animation.io.StreamReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * @desc : apng decoder
 */
public class StreamAnimationDecoder implements ResourceDecoder<InputStream, FrameSeqDecoder> {

    private final ResourceDecoder<ByteBuffer, FrameSeqDecoder> byteBufferDecoder;

    public StreamAnimationDecoder(ResourceDecoder<ByteBuffer, FrameSeqDecoder> byteBufferDecoder) {
        this.byteBufferDecoder = byteBufferDecoder;
    }

    /**
     * Copies the stream in 16 KB chunks, writing only the nRead bytes that each read returned; a
     * 40,000-byte stream needs at least three reads. Any IOException makes it return null, which
     * decode turns into a null result.
     */
    private static byte[] inputStreamToBytes(InputStream is) {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(16 * 1024);
        try {
            byte[] data = new byte[16 * 1024];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }

    @Nullable
    @Override
    public Resource<FrameSeqDecoder> decode(@NonNull final InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        if (options.get(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER)) {
            return false;
        }
        return APNGParser.isAPNG(new StreamReader(source));
    }
}
