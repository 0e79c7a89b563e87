/*
 * Lazily yields the source elements whose predicate result equals sequence.expected and skips the
 * rest; with expected false it keeps the elements the predicate rejects.
 */
package app.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.marker.IteratorMarker;

public final class FilteringNotIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    public int state = -1;
    public Object nextValue;
    public final FilteringNotSequence sequence;

    public FilteringNotIterator(FilteringNotSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    public final void computeNext() {
        // One call may skip any number of non-matching elements. For example, source 1, 2, 3 with
        // an even test and expected false yields 1, then 3, skipping 2.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((Boolean) sequence.predicate.invoke(element)).booleanValue() == sequence.expected) {
                nextValue = element;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            computeNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextValue;
        // Clearing the value and resetting the state to -1 makes the next hasNext or next call
        // look ahead again.
        nextValue = null;
        state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
