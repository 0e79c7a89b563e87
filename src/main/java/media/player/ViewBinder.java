/*
 * Binds a render target to an Android View in one call.
 */
package media.player;

import android.view.View;

public interface ViewBinder {
    void bind(RenderTarget target, View view);
}
