/*
 * Declares the contract for an object that presents a MenuBuilder. It is set up with initForMenu,
 * updates its menu view, and reacts to submenu selection and menu closing. It also handles
 * action-view expansion, reports flagged action items and an id, and saves and restores its state
 * as a Parcelable.
 */
package popupmenu;

import android.content.Context;
import android.os.Parcelable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(boolean cleared);

    void setCallback(MenuCallback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);

    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);
}
