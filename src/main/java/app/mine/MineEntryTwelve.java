package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntryTwelve extends MineEntry {

    public static final MineEntryTwelve INSTANCE = new MineEntryTwelve();
    public static final int ICON = 2131231677;
    public static final StringResItem TITLE = new StringResItem(2131952152);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
