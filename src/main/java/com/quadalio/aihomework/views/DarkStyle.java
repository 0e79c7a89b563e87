/*
 * Shared single instance of a message action for the dark style. It reports the dark-style
 * selector icon and returns a string resource as its default action.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.R;

public final class DarkStyle extends MessageActionItem {

    public static final DarkStyle INSTANCE = new DarkStyle();

    public static final StringResItem STYLE = new StringResItem(R.string.style_dark);
    public static final int ICON = R.drawable.selector_icon_style_dark;

    @Override
    public int getIcon() {
        return ICON;
    }

    @Override
    public DisplayTextProvider getDefaultAction() {
        return STYLE;
    }
}
