/*
 * Declares callbacks for a menu being closed and opened; onOpenMenu returns a boolean.
 */
package popupmenu;
import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenMenu(MenuBuilder menu);
}
