/*
 * Counts down remaining from the descriptor's size read at construction. next maps that count back
 * to an ascending index, returning elements in mode 0 and value names otherwise.
 */
package model.types;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/// Read-only iteration over a descriptor's elements (mode 0) or their value names (any other mode).
public final class DescriptorIterator implements Iterator, KMappedMarker {

    public final int mode;

    public final TypeDescriptor source;

    /**
     * Items not yet returned. next derives the index as the current size minus this count, so the
     * descriptor's size must not change during iteration.
     */
    public int remaining;

    public DescriptorIterator(TypeDescriptor source, int mode) {
        this.mode = mode;
        // Both branches store the same state; mode is only consulted later, in hasNext and next.
        if (mode != 1) {
            this.source = source;
            remaining = source.size();
            return;
        }
        this.source = source;
        remaining = source.size();
    }

    @Override public final boolean hasNext() {
        switch (mode) {
            case 0: return remaining > 0;
            default: return remaining > 0;
        }
    }

    @Override public final Object next() {
        switch (mode) {
            // Post-decrement uses remaining before lowering it. With size 3, remaining goes 3, 2,
            // 1 and the indexes visited are 0, 1, 2. next does not check hasNext, so a call past
            // the end asks for index size.
            case 0: return source.getElement(source.size() - remaining--);
            default: return source.getValueName(source.size() - remaining--);
        }
    }

    @Override public final void remove() {
        switch (mode) {
            case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
