package coroutine.context;

import kotlin.coroutines.h_2;

public final class EmptyContext implements h_2 {

    /**
     * Stateless shared instance; use INSTANCE instead of making new ones.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

}
