package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

/**
 * Singleton community target. getIcon returns its icon resource id, and it overrides the
 * layout with codeLayoutRes.
 */
public final class MineRedeemCodeEntry extends CommunityTarget {
    public static final MineRedeemCodeEntry INSTANCE = new MineRedeemCodeEntry();
    public static final StringResItem title = new StringResItem(2131952749);
    public static final int iconRes = 2131231569;
    public static final int codeLayoutRes = 2131493214;
    public static int counter = 0;

    @Override
    public final int getIcon() {
        return iconRes;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return title;
    }

    @Override
    public final int getLayoutRes() {
        return codeLayoutRes;
    }
}
