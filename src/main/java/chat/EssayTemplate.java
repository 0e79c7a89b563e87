/*
 * Defines one writing template for essays. It exposes a shared INSTANCE and fixed icon resource,
 * title, description and topic hint, plus two requirement rows. Each overridden getter returns its
 * static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class EssayTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. Its getters return static fields, so every
     * caller sees the same objects.
     */
    public static final EssayTemplate INSTANCE = new EssayTemplate();
    public static final int ICON_RES = 2131232218;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Essay");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write an essay.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Enter your topic here");
    /**
     * Holds two requirement rows in list order: Grade with five school levels, then Length with
     * three choices. The same list is returned by every getOptions call.
     */
    public static final ArrayList OPTIONS = CollectionsKt.arrayListOf(
        new WritingChatOptionRequirementRvItem("Grade", CollectionsKt.arrayListOf(new String[]{
            "Middle School", "High School", "University", "Community College", "Graduate School"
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
