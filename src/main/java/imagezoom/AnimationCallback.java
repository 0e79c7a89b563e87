/*
 * Declares a single no-argument callback method, onEnd, with no result.
 */
package imagezoom;

public interface AnimationCallback {

    void onEnd();
}
