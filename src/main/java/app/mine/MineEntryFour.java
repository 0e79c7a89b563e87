package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryFour extends MineEntry {

    public static final MineEntryFour INSTANCE = new MineEntryFour();
    public static final int ICON = 2131231676;
    public static final StringResItem TITLE = new StringResItem(2131952749);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
