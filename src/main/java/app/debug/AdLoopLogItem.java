/*
 * A debug entry that stores no value of its own and shows a fixed text label. The label is built
 * once when the class loads and is shared through INSTANCE.
 */
package app.debug;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;

public final class AdLoopLogItem extends DebugItem {

    public static final LiteralTextValue ITEM;

    public static final AdLoopLogItem INSTANCE = new AdLoopLogItem();

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("广告大循环Log");
    }

}
