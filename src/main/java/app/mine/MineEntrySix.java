package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineEntrySix extends MineEntry {

    public static final MineEntrySix INSTANCE = new MineEntrySix();
    public static final int ICON = 2131231676;
    public static final StringResItem TITLE = new StringResItem(2131952087);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
