/*
 * Abstract base for producers that emit either single values or a whole iterator's values through
 * a continuation.
 */
package app.iter;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public abstract class SuspendIterator {
    public SuspendIterator() {
    }

    /**
     * 产出一个值。
     */
    public abstract void yieldValue(Object obj, Continuation continuation);

    /**
     * 产出迭代器中的全部值。
     */
    public abstract Object yieldAll(Iterator it, Continuation continuation);

    public SuspendIterator(int i) {
    }
}
