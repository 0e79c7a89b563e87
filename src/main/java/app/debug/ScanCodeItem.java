/*
 * A debug entry that stores no value of its own and shows a fixed text label. INSTANCE is created
 * before the static block assigns ITEM.
 */
package app.debug;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;

public final class ScanCodeItem extends DebugItem {

    public static final ScanCodeItem INSTANCE = new ScanCodeItem();

    public static final LiteralTextValue ITEM;
    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    static {
        ITEM = AppCommonUtils.wrapAsText("scan code");
    }

}
