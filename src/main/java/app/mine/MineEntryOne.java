package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryOne extends UserInfoUpdate {

    public static final MineEntryOne INSTANCE = new MineEntryOne();
    public static final int ICON = 2131231683;
    public static final StringResItem TITLE = new StringResItem(2131951869);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }
}
