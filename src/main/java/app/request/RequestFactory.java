package app.request;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Builds Glide's thread-safe factory pools.
 */
public abstract class RequestFactory {
    /** The resetter that leaves a released object as it is. */
    public static final FactoryPools.Resetter<Object> DEFAULT_POLICY = object -> {
    };

    /**
     * The size goes straight to the synchronized pool; objects are not reset on release.
     */
    public static Pools.Pool create(int size, FactoryPools.Factory reporter) {
        return FactoryPools.threadSafe(size, reporter);
    }
}
