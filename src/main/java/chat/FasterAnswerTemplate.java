/*
 * A quick template titled Faster answer, shared through INSTANCE. It supplies only an icon
 * resource and a title; unlike the writing templates it has no hint, description or options.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

public final class FasterAnswerTemplate extends QuickTemplate {
    /**
     * This is the only instance the class creates. Both getters return its static fields.
     */
    public static final FasterAnswerTemplate INSTANCE = new FasterAnswerTemplate();
    public static final int ICON_RES = 2131232010;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Faster answer");

    @Override
    public int getIconRes() {
        return ICON_RES;
    }

    @Override
    public LiteralTextValue getTitle() {
        return TITLE;
    }
}
