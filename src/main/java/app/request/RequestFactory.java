package app.request;

import handlers.IndexedHandler;
import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Builds Glide's thread-safe factory pools.
 */
public abstract class RequestFactory {
    public static final IndexedHandler DEFAULT_POLICY = new IndexedHandler(7);

    /**
     * The size goes straight to the synchronized pool; objects are not reset on release.
     */
    public static Pools.Pool create(int size, FactoryPools.Factory reporter) {
        return FactoryPools.threadSafe(size, reporter);
    }
}
