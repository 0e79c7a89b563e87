/*
 * Defines one writing template for social posts. It exposes a shared INSTANCE and fixed icon
 * resource, title, description and topic hint, plus one requirement row. Each overridden getter
 * returns its static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class SocialPostTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. Its getters return shared static fields.
     */
    public static final SocialPostTemplate INSTANCE = new SocialPostTemplate();
    public static final int ICON_RES = 2131232222;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Social Post");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write a social post.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Enter a topic to post");
    /**
     * Holds one requirement row named Social Media with four choices. It has no Length row.
     * getOptions returns this same list on each call.
     */
    public static final ArrayList OPTIONS = CollectionsKt.arrayListOf(
        new WritingChatOptionRequirementRvItem("Social Media", CollectionsKt.arrayListOf(new String[]{
            "TikTok", "Ins", "Facebook", "Twitter"
        }))
    );

    @Override
    public int getIconRes() {
        return ICON_RES;
    }

    @Override
    public LiteralTextValue getTitle() {
        return TITLE;
    }

    @Override
    public LiteralTextValue getHint() {
        return HINT;
    }

    @Override
    public LiteralTextValue getDescription() {
        return DESCRIPTION;
    }

    @Override
    public ArrayList getOptions() {
        return OPTIONS;
    }
}
