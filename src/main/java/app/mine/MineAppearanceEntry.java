/*
 * Single shared community target. getIcon and getTitle return static fields, so every caller gets
 * the same icon and the same StringResItem title. It does not override getLayoutRes, so the layout
 * comes from MineItem.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

/**
 * Singleton community target. getIcon returns its icon resource id.
 */
public final class MineAppearanceEntry extends CommunityTarget {
    public static final MineAppearanceEntry INSTANCE = new MineAppearanceEntry();
    public static final StringResItem title = new StringResItem(2131952018);
    public static final int iconRes = 2131231667;

    @Override
    public final int getIcon() {
        return iconRes;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return title;
    }
}
