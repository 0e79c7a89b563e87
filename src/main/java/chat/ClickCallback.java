/*
 * A callback for a click that passes along both the clicked view and its item.
 */
package chat;

import android.view.View;

public interface ClickCallback {

    void onClick(View v, Object item);
}
