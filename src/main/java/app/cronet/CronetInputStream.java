/*
 * Exposes a Cronet response body as an InputStream over one reused 32 KiB direct buffer. Each read
 * calls fillBuffer, which returns at once while bytes remain. Otherwise it clears the buffer, has
 * the call's UrlRequest read into it and schedules the call's timeout. It then rethrows any stored
 * exception or flips the buffer for reading. The finished flag and exception field end the stream,
 * and close releases the call only once.
 */
package app.cronet;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CronetInputStream extends InputStream {

    public final SearchSheetAnimatorListener call;
    public volatile boolean closed = false;
    public ByteBuffer buffer;
    public boolean finished;
    public IOException exception;

    public CronetInputStream(SearchSheetAnimatorListener call) {
        this.call = call;
    }

    public final void fillBuffer() {
        try {
            // Once finished, every later read either rethrows the same stored exception or returns
            // -1.
            if (this.finished) {
                if (this.exception != null) {
                    throw this.exception;
                }

                return;
            }

            if (this.buffer == null || !this.buffer.hasRemaining()) {
                if (this.buffer == null) {
                    this.buffer = ByteBuffer.allocateDirect(32768);
                }

                this.buffer.clear();
                Logger2 cl = (Logger2) call;
                cl.urlRequest.read(this.buffer);
                long timeout = cl.client.V;
                cl.timer.scheduleTimeout(timeout);
                if (this.exception != null) {
                    throw this.exception;
                }

                // Flipping turns the bytes just written into the readable range: position 0, limit
                // at the count written.
                if (this.buffer != null) {
                    this.buffer.flip();
                }

                return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            Logger2 cl = (Logger2) call;
            cl.release();
        }
    }

    @Override
    public final void finalize() {
        if (!this.closed) {
            Log.e("zybnetwork",  "Cronet not closed! " + ((Logger2) this.call).request);
            this.close();
        }
    }

    @Override
    public final int read() {
        this.fillBuffer();
        if (this.buffer != null && this.buffer.hasRemaining()) {
            // Masking maps the signed byte to 0..255. For example, 0xFF becomes 255 rather than
            // -1, which would read as end of stream.
            return this.buffer.get() & 255;
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        if (offset >= 0 && length >= 0 && offset + length <= buffer.length) {
            if (length == 0) {
                return 0;
            }
            fillBuffer();
            if (this.buffer != null && this.buffer.hasRemaining()) {
                // Returns only what is already buffered, so a call may give fewer bytes than
                // asked: with 100 left and length 4096 it returns 100.
                int readSize = Math.min(this.buffer.limit() - this.buffer.position(), length);
                this.buffer.get(buffer, offset, readSize);
                return readSize;
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
        return -1;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
