package coroutine.context;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext {

    /**
     * Stateless shared instance; use INSTANCE instead of making new ones.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

}
