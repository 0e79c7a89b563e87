/*
 * Single shared community target. getIcon and getTitle return static fields, so every caller gets
 * the same icon and the same StringResItem title. Its layout is inherited from MineItem, not
 * overridden.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

/**
 * Singleton community target. getIcon returns its icon resource id.
 */
public final class MineHistoryEntry extends CommunityTarget {
    public static final MineHistoryEntry INSTANCE = new MineHistoryEntry();
    public static final int iconRes = 2131231675;
    public static final StringResItem title = new StringResItem(2131952240);

    @Override
    public final int getIcon() {
        return iconRes;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return title;
    }
}
