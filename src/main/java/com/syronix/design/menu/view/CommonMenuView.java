package com.syronix.design.menu.view;

import android.content.Context;

import java.util.List;

import menubean.MenuItemBean;

/**
 * A multi-level menu's content whose groups show at most [maxRows] rows, and which takes new entries
 * for a group while it shows.
 */
public class CommonMenuView extends MoreMenuView {
    private final int maxRows;

    public CommonMenuView(Context context, int maxRows) {
        super(context);
        this.maxRows = maxRows;
    }

    @Override
    protected List<MenuItemBean> shown(List<MenuItemBean> items) {
        int max = maxRows * columns;
        return maxRows > 0 && items.size() > max ? items.subList(0, max) : items;
    }

    /** Puts [items] in the group at [groupPosition], choosable or not, and shows them. */
    public void updateData(List<MenuItemBean> items, int groupPosition, boolean selectable) {
        groups.get(groupPosition).setItems(items);
        this.selectable = selectable;
        render();
    }
}
