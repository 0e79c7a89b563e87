/*
 * Holds a maximum and a chunk byte size, defaulting to 1048576 and 1024.
 */
package app.view;

public final class BufferSizes {
    public int maxBytes;
    public int chunkBytes;

    public BufferSizes() {
        maxBytes = 1024 * 1024;
        chunkBytes = 1024;
    }

    /**
     * A buffer value of 1 sets chunkBytes; every other value sets maxBytes.
     */
    public final void setSize(int size, int buffer) {
        switch (buffer) {
            case 1:
                this.chunkBytes = size;
                break;
            default:
                this.maxBytes = size;
        }
    }

    public BufferSizes(int ignored) {}
}
