package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntrySeven extends MineEntry {

    public static final MineEntrySeven INSTANCE = new MineEntrySeven();
    public static final int ICON = 2131231676;
    public static final StringResItem TITLE = new StringResItem(2131952088);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
