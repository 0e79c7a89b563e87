/*
 * Declares a frame that can return its caller's frame, so frames can be followed as a chain.
 */
package coroutine;

public interface CallerFrame {

    CallerFrame getCallerFrame();
}
