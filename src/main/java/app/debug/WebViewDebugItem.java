/*
 * Mirrors the HYBRID_USE_DEBUGGING_ENABLED_NEW feature switch in the static webViewDebugEnabled
 * flag, which is read once when the class loads. setValue updates the flag and writes it through
 * FeatureSwitch.putBoolean. getValue returns only the flag, so it does not see changes made to the
 * switch elsewhere.
 */
package app.debug;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;
import app.featureflag.FeatureFlag;
import app.featureswitch.FeatureSwitch;

public final class WebViewDebugItem extends DebugItemBase {

    public static final LiteralTextValue ITEM;

    public static final WebViewDebugItem INSTANCE;

    public static boolean webViewDebugEnabled;

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    @Override
    public Object getValue() {
        return webViewDebugEnabled;
    }

    @Override
    public void setValue(Object depend1) {
        // The cast throws ClassCastException for a non-Boolean argument, and unboxing null throws
        // NullPointerException before the switch is written.
        webViewDebugEnabled = (Boolean) depend1;
        FeatureSwitch.putBoolean(FeatureFlag.HYBRID_USE_DEBUGGING_ENABLED_NEW, webViewDebugEnabled);
    }

    public WebViewDebugItem(int i) {
        super(i);
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("WebView Debugging Enabled");
        INSTANCE = new WebViewDebugItem(1);
        webViewDebugEnabled = FeatureSwitch.isEnabled(FeatureFlag.HYBRID_USE_DEBUGGING_ENABLED_NEW);
    }
}
