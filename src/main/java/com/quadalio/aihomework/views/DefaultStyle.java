/*
 * Shared single instance of a message action for the default style. It matches DarkStyle's shape
 * but returns the default-style icon and the default-style string as its action.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.R;

public final class DefaultStyle extends MessageActionItem {

    public static final DefaultStyle INSTANCE = new DefaultStyle();

    public static final StringResItem STYLE = new StringResItem(R.string.style_default);
    public static final int ICON = R.drawable.selector_icon_style_default;

    @Override
    public int getIcon() {
        return ICON;
    }

    @Override
    public DisplayTextProvider getDefaultAction() {
        return STYLE;
    }
}
