/*
 * A boolean debug toggle whose state lives in the static nlogTestEnabled flag. getValue and
 * setValue read and write that flag in place of the inherited value field. The flag starts from a
 * stored preference when the class loads, and setValue changes only the in-memory flag.
 */
package app.debug;

import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference;
import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;
import app.util.PreferenceHelper;

public final class NlogTestItem extends DebugItemBase {

    public static final LiteralTextValue ITEM;

    public static final NlogTestItem INSTANCE;

    public static boolean nlogTestEnabled;

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    @Override
    public Object getValue() {
        return nlogTestEnabled;
    }

    @Override
    public void setValue(Object depend1) {
        // The cast throws ClassCastException for a non-Boolean argument, and unboxing null throws
        // NullPointerException.
        nlogTestEnabled = (Boolean) depend1;
    }

    public NlogTestItem(int i) {
        super(i);
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("nlog test");
        INSTANCE = new NlogTestItem(1);
        nlogTestEnabled = PreferenceHelper.getBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG);
    }
}
