package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryEight extends MineEntry {

    public static final MineEntryEight INSTANCE = new MineEntryEight();
    public static final int ICON = 2131231676;
    public static final StringResItem TITLE = new StringResItem(2131952089);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
