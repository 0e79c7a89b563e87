package app.request;

import handlers.IndexedHandler;
import pooling.FactoryPool;
import pools.SizedPool;

/**
 * Builds FactoryPool instances that all share one handler policy.
 */
public abstract class RequestFactory {
    public static final IndexedHandler DEFAULT_POLICY = new IndexedHandler(7);

    /**
     * The size goes straight to SizedPool. Every pool returned here shares the single
     * DEFAULT_POLICY instance.
     */
    public static FactoryPool create(int size, MenuAction reporter) {
        SizedPool traceId = new SizedPool(size);
        IndexedHandler policy = DEFAULT_POLICY;
        return new FactoryPool(traceId, reporter, policy);
    }
}
