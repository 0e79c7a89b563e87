/*
 * Applies sequence.transform to each source element as it is taken, so the output has exactly as
 * many elements as the source.
 */
package app.iter;

import java.util.Iterator;

import app.marker.IteratorMarker;

public final class MappingIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    public final MappingSequence transformSequence;

    public MappingIterator(MappingSequence mappingSequence) {
        this.transformSequence = mappingSequence;
        this.iterator = mappingSequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        // The transform runs once per next call and never in hasNext, so each element is mapped
        // only when it is requested.
        return transformSequence.transform.invoke(iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
