/*
 * A debug entry that stores no value of its own and shows a fixed text label. The label is built
 * once when the class loads and is reached through INSTANCE.
 */
package app.debug;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;

public final class WebActionTestItem extends DebugItem {

    public static final LiteralTextValue ITEM;
    public static final WebActionTestItem INSTANCE = new WebActionTestItem();

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("web action test");
    }

}
