/*
 * A debug entry whose description joins a fixed label with the id returned by
 * CuuidHelper.getAdId().
 */
package app.debug;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.utils.CuuidHelper;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;

public final class CuidCopyItem extends DebugItem {

    public static final LiteralTextValue ITEM;

    public static final CuidCopyItem INSTANCE = new CuidCopyItem();

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    static {
        // The string is built once at class load, so the label keeps the id as it was at that
        // moment.
        ITEM = AppCommonUtils.wrapAsText("cuid（点击复制）: " + CuuidHelper.getAdId());
    }

}
