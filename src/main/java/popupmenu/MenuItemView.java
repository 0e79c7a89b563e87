/*
 * Declares a view that is set up with a menu item and a menu type and can report its item data.
 */
package popupmenu;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemView {

    MenuItemImpl getItemData();

    void initialize(MenuItemImpl itemData, int menuType);
}
