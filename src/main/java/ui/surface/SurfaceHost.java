/*
 * Abstraction over a view that owns a surface, exposing its holder and view, sizing, visibility
 * and listener registration.
 */
package ui.surface;

import android.view.SurfaceHolder;
import android.view.View;

public interface SurfaceHost {

    void addSurfaceCallback(SurfaceEventListener listener);

    void setFixedSize(int n, int n10);

    SurfaceHolder getHolder();

    View getView();

    void setVisibility(int n);
}
