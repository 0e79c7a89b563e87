/*
 * A debug entry whose text is a front-end module sha, chosen once when the class loads.
 */
package app.debug;

import app.hotupdate.FeHotUpdateManager;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.LiteralTextValue;
import kotlin.text.StringsKt;

public final class RestartEnvItem extends DebugItem {

    public static final LiteralTextValue ITEM;
    public static final RestartEnvItem INSTANCE = new RestartEnvItem();

    @Override
    public DisplayTextProvider getDescription() {
        return ITEM;
    }

    static {
        // A cached sha that is empty or only whitespace counts as blank, so the packaged sha is
        // shown in its place.
        String sha = FeHotUpdateManager.INSTANCE.getHotUpdateFeModuleShaCache();
        // Falls back to the packaged module sha when no hot-update sha is cached
        ITEM = AppCommonUtils.wrapAsText(StringsKt.isBlank(sha) ? FeHotUpdateManager.packageFeModuleSha : sha);

    }

}
