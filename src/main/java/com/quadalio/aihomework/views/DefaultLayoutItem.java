/*
 * Single shared list item using the common row layout, plus constants for the default style's
 * label and icon.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.R;

public final class DefaultLayoutItem extends LayoutRvItem {

    public static final DefaultLayoutItem DEFAULT_INSTANCE = new DefaultLayoutItem();

    public static final StringResItem DEFAULT_STYLE = new StringResItem(R.string.style_default);
    public static final int DEFAULT_ICON = R.drawable.selector_icon_style_default;

}
