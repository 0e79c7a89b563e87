/*
 * Singleton MineEntry for marks: getIcon and getTitle return the shared static ICON and TITLE
 * constants, so every call yields the same values and every caller uses INSTANCE.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineMarksEntry extends MineEntry {

    public static final MineMarksEntry INSTANCE = new MineMarksEntry();
    public static final int ICON = 2131231678;
    public static final StringResItem TITLE = new StringResItem(2131952281);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
