/*
 * Single shared community target. getIcon and getTitle return static fields, so every caller gets
 * the same icon and the same StringResItem title. Its layout resource is inherited from MineItem.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

/**
 * Singleton community target. getIcon returns its icon resource id.
 */
public final class MineRateUsEntry extends CommunityTarget {
    public static final MineRateUsEntry INSTANCE = new MineRateUsEntry();
    public static final int iconRes = 2131231681;
    public static final StringResItem title = new StringResItem(2131952208);

    @Override
    public final int getIcon() {
        return iconRes;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return title;
    }
}
