/*
 * Lazily yields source elements from the front while sequence.predicate holds. It stops for good
 * at the first element that fails, so it behaves like take-while rather than a filter.
 */
package app.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.marker.IteratorMarker;

public final class FilteringIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    /**
     * -1 means not yet computed, 1 means nextValue is ready, and 0 means finished; once the state
     * is 0, hasNext never calls computeNext again.
     */
    public int state = -1;
    public Object nextValue;
    public final FilteringSequence sequence;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    // 只看下一个元素：满足条件则取出，否则迭代结束
    public final void computeNext() {
        if (iterator.hasNext()) {
            Object element = iterator.next();
            if ((Boolean) sequence.predicate.invoke(element)) {
                state = 1;
                nextValue = element;
                return;
            }
        }
        // Reached when the source is exhausted or an element fails. For example, source 2, 4, 5, 6
        // with an even test yields 2 and 4; 5 ends the iteration, and 6 is never read.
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
        nextValue = null;
        state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
