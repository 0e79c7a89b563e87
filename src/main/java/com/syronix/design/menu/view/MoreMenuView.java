package com.syronix.design.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.function.ObjIntConsumer;

import menubean.MenuGroupBean;
import menubean.MenuItemBean;
import menulistener.MenuItemListener;

/**
 * The content of a multi-level menu: a tip, then each group's title and entries in columns, then a
 * confirm button.
 */
public class MoreMenuView extends LinearLayout {

    /** Hears the confirm button. */
    public interface OnConfirmClickListener {
        void onConfirm();
    }

    /** The colours of an entry not chosen and chosen. */
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x6F, 0xFF);

    protected List<MenuGroupBean> groups;
    protected int columns = 1;
    protected boolean selectable;
    private String tipText;
    private String confirmText;
    private MenuItemListener itemListener;
    private Runnable onConfirm;

    public MoreMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows [groups]; a tap on an entry tells [itemListener] (if any) its group and place. */
    public void bind(List<MenuGroupBean> groups, int columns, boolean selectable, String tipText, String confirmText,
                     MenuItemListener itemListener, Runnable onConfirm) {
        this.groups = groups;
        this.columns = columns;
        this.selectable = selectable;
        this.tipText = tipText;
        this.confirmText = confirmText;
        this.itemListener = itemListener;
        this.onConfirm = onConfirm;
        render();
    }

    protected void render() {
        removeAllViews();
        if (tipText != null) {
            addView(text(getContext(), tipText, COLOR_NORMAL));
        }
        for (int i = 0; i < groups.size(); i++) {
            final int group = i;
            addView(text(getContext(), groups.get(i).getTitle(), Color.GRAY));
            addView(grid(getContext(), shown(groups.get(i).getItems()), columns, selectable,
                    (view, child) -> {
                        if (itemListener != null) {
                            itemListener.onItemClick(view, group, child);
                        }
                    }));
        }
        if (confirmText != null) {
            TextView confirm = text(getContext(), confirmText, COLOR_SELECTED);
            confirm.setGravity(Gravity.CENTER);
            confirm.setOnClickListener(v -> onConfirm.run());
            addView(confirm);
        }
    }

    /** The entries of a group that show: all of them. */
    protected List<MenuItemBean> shown(List<MenuItemBean> items) {
        return items;
    }

    /**
     * [items] in [columns] columns, the chosen ones marked; a tap chooses the entry alone (where
     * [selectable]) and tells [onClick] its place.
     */
    public static GridLayout grid(Context context, List<MenuItemBean> items, int columns, boolean selectable,
                                  ObjIntConsumer<View> onClick) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(Math.max(1, columns));
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            MenuItemBean item = items.get(i);
            TextView cell = text(context, item.getTitle(), item.isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            cell.setOnClickListener(v -> {
                if (selectable) {
                    for (int j = 0; j < items.size(); j++) {
                        items.get(j).setSelected(j == position);
                        ((TextView) grid.getChildAt(j)).setTextColor(j == position ? COLOR_SELECTED : COLOR_NORMAL);
                    }
                }
                onClick.accept(v, position);
            });
            grid.addView(cell);
        }
        return grid;
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 24, 32, 24);
        return view;
    }
}
