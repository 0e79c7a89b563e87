/*
 * A Renderable tied to an Android View, with a placeholder drawable, visibility, clearing, and
 * attach and detach taking a tag and a weakly referenced listener.
 */
package media.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import render.Renderable;

public interface RenderTarget extends Renderable {
    View getView();

    void clear();

    void setPlaceholder(Drawable placeholder);

    void attach(Object tag, WeakReference listener, boolean visible);

    void setVisible(boolean visible);

    void detach();
}
