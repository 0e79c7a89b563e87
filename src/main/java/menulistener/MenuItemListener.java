package menulistener;

import android.view.View;

/**
 * Hears a drop-down menu: an entry tapped (its group, or its place in a one-level menu, and its
 * place), and the menu gone.
 */
public interface MenuItemListener {
    void onItemClick(View view, int groupPosition, int childPosition);

    void dismiss();
}
