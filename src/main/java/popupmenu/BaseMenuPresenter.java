/*
 * Supplies shared fields for menu presenters and final versions of four MenuPresenter methods.
 * Expanding and collapsing an item action view both return false, getId returns the id field, and
 * setCallback stores the callback. Concrete subclasses must supply the other interface methods.
 */
package popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuItemImpl;

public abstract class BaseMenuPresenter implements MenuPresenter {

    public Context systemContext;

    public Context context;

    public MenuBuilder menu;

    public LayoutInflater inflater;

    public MenuView menuView;

    public int menuLayoutRes;

    public int itemLayoutRes;

    public int id;

    public MenuCallback callback;

    /**
     * Declared final, so no subclass can support expanding or collapsing item action views.
     */
    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

}
