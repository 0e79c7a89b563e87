package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.ResourceTextValue;

/**
 * Singleton community target. getCountBadge returns its icon resource id.
 */
public final class AppLinkTargetD extends CommunityTarget {
    public static final AppLinkTargetD INSTANCE = new AppLinkTargetD();
    public static final int iconRes = 2131231681;
    public static final ResourceTextValue title = new ResourceTextValue(2131952208);

    @Override
    public final int getCountBadge() {
        return iconRes;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return title;
    }
}
