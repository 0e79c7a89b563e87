package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineLayoutEntryWithCount extends MineEntry {

    public static int count;

    public static final MineLayoutEntryWithCount INSTANCE = new MineLayoutEntryWithCount();
    public static final int ICON = 2131231569;
    public static final int LAYOUT = 2131493198;
    public static final StringResItem TITLE = new StringResItem(2131952749);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }

    @Override
    public final int getLayoutRes() {
        return LAYOUT;
    }
}
