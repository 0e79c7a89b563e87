package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

/**
 * Singleton MineEntry for float search: getIcon and getTitle always hand back the shared static
 * ICON and TITLE constants, so one INSTANCE serves every place the entry is shown.
 */
public final class MineFloatSearchEntry extends MineEntry {

    public static final MineFloatSearchEntry INSTANCE = new MineFloatSearchEntry();
    public static final int ICON = 2131231844;
    public static final StringResItem TITLE = new StringResItem(2131951949);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
