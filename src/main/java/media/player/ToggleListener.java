/*
 * Single-method callback that receives a boolean enabled flag.
 */
package media.player;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
