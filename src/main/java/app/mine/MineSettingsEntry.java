/*
 * Singleton MineEntry for settings: getIcon and getTitle always return the shared static ICON and
 * TITLE constants, so one INSTANCE serves every caller with identical values.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineSettingsEntry extends MineEntry {

    public static final MineSettingsEntry INSTANCE = new MineSettingsEntry();
    public static final int ICON = 2131231683;
    public static final StringResItem TITLE = new StringResItem(2131951869);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
