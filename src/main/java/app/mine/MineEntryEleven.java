package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryEleven extends UserInfoUpdate {

    public static final MineEntryEleven INSTANCE = new MineEntryEleven();
    public static final int ICON = 2131231844;
    public static final StringResItem TITLE = new StringResItem(2131951949);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }
}
