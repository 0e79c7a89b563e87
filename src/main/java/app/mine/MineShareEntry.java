/*
 * Singleton MineEntry for sharing: both getters return the shared static ICON and TITLE constants,
 * so every call gives the same values and callers use INSTANCE.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineShareEntry extends MineEntry {

    public static final MineShareEntry INSTANCE = new MineShareEntry();
    public static final int ICON = 2131231684;
    public static final StringResItem TITLE = new StringResItem(2131952902);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
