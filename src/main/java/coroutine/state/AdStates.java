/*
 * Holds four named marker objects as shared constants. Each is a distinct instance, so a value can
 * be checked against a state by identity.
 */
package coroutine.state;

import app.util2.HybridCallbackAdapter;

public abstract class AdStates {
    public static final HybridCallbackAdapter stateReg = new HybridCallbackAdapter("STATE_REG", 25);
    public static final HybridCallbackAdapter stateCompleted = new HybridCallbackAdapter("STATE_COMPLETED", 25);
    public static final HybridCallbackAdapter stateCancelled = new HybridCallbackAdapter("STATE_CANCELLED", 25);
    public static final HybridCallbackAdapter noResult = new HybridCallbackAdapter("NO_RESULT", 25);

}
