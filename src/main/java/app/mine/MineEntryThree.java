package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryThree extends UserInfoUpdate {

    public static final MineEntryThree INSTANCE = new MineEntryThree();
    public static final int ICON = 2131231670;
    public static final StringResItem TITLE = new StringResItem(2131952278);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }
}
