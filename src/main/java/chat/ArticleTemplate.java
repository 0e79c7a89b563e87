/*
 * Defines one writing template for articles. It exposes a shared INSTANCE and fixed icon resource,
 * title, description and input hint, plus two requirement rows. Each overridden getter returns its
 * static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArticleTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. Every getter reads a static field, so all
     * callers see the same values.
     */
    public static final ArticleTemplate INSTANCE = new ArticleTemplate();
    public static final int ICON_RES = 2131232216;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Article");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write an article.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Enter your topic here");
    /**
     * Holds two requirement rows in list order: Style with six choices first, then Length with
     * three. getOptions hands out this one shared list on every call.
     */
    public static final ArrayList OPTIONS = CollectionsKt.arrayListOf(
        new WritingChatOptionRequirementRvItem("Style", CollectionsKt.arrayListOf(new String[]{
            "To-the-Point", "Professional", "Expressive", "Witty", "Empathetic", "Casual"
        })),
        new WritingChatOptionRequirementRvItem("Length", CollectionsKt.arrayListOf(new String[]{
            "Short", "Middle", "Long"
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
