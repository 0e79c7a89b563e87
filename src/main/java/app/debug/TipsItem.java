/*
 * A boolean debug toggle held in the static tipsEnabled flag, which is loaded from a stored
 * preference when the class loads. Each setValue call updates the flag, saves it back to that
 * preference, passes it to HWNetwork, and then sets the login cookie for the current business
 * domain.
 */
package app.debug;

import app.launch.AppPreferences;
import app.util.PreferenceHelper;

import com.baidu.homework.common.net.core.HWNetwork;
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference;
import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;
import com.syronix.baseutil.BaseUtilConfig;

public final class TipsItem extends DebugItemBase {

    public static final LiteralTextValue ITEM;

    public static final TipsItem INSTANCE;

    public static boolean tipsEnabled;

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    @Override
    public Object getValue() {
        return tipsEnabled;
    }

    @Override
    public void setValue(Object depend1) {
        // The cast throws ClassCastException for a non-Boolean argument, and unboxing null throws
        // NullPointerException before anything is saved.
        tipsEnabled = (Boolean) depend1;
        PreferenceHelper.putBoolean(DebugSharePreference.KEY_TIPS, tipsEnabled);
        HWNetwork.setEnableTips(tipsEnabled);
        // This runs on every toggle, whether the value turns on or off.
        BaseUtilConfig.Companion.setLoginCookie(AppPreferences.INSTANCE.getCurrentBusinessDomain());
    }

    public TipsItem(int i) {
        super(i);
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("tips");
        INSTANCE = new TipsItem(1);
        tipsEnabled = PreferenceHelper.getBoolean(DebugSharePreference.KEY_TIPS);
    }
}
