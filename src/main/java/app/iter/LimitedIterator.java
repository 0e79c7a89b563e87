/*
 * Yields the source elements whose zero-based index is at least sequence.start and below
 * sequence.end; position counts the elements consumed from the source.
 */
package app.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.marker.IteratorMarker;

public final class LimitedIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    public final LimitedSequence sequence;
    public int position;

    public LimitedIterator(LimitedSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // Skipping happens lazily, on the first hasNext or next call. For example, start 2 and end
        // 4 over a, b, c, d, e drops a and b, then yields c and d.
        while (position < sequence.start && iterator.hasNext()) {
            iterator.next();
            position++;
        }
        return position < sequence.end && iterator.hasNext();
    }

    @Override
    public Object next() {
        while (position < sequence.start && iterator.hasNext()) {
            iterator.next();
            position++;
        }
        if (position >= sequence.end) {
            throw new NoSuchElementException();
        }
        position++;
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
