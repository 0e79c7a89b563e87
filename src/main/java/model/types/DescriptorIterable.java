package model.types;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/// Read-only view over a descriptor's elements (mode 0) or their value names (any other mode).
public final class DescriptorIterable implements Iterable, KMappedMarker {

    public final int mode;

    public final TypeDescriptor source;

    public DescriptorIterable(TypeDescriptor source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    /**
     * Any mode other than zero is normalised to one, the value-name mode.
     */
    @Override public final Iterator iterator() {
        switch (mode) {
            case 0: return new DescriptorIterator(source, 0);
            default: return new DescriptorIterator(source, 1);
        }
    }
}
