/*
 * Singleton MineEntry for clearing history: getIcon and getTitle return the same static icon value
 * and string-resource title on every call, so all users share one INSTANCE and one TITLE object.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineClearHistoryEntry extends MineEntry {

    public static final MineClearHistoryEntry INSTANCE = new MineClearHistoryEntry();
    public static final int ICON = 2131231670;
    public static final StringResItem TITLE = new StringResItem(2131952278);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
