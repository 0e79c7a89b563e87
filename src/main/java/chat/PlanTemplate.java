/*
 * Defines one writing template for plans. It exposes a shared INSTANCE and fixed icon resource,
 * title, description and a hint asking for an activity to plan. Each overridden getter returns its
 * static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PlanTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. All getters return static fields, so callers
     * share them.
     */
    public static final PlanTemplate INSTANCE = new PlanTemplate();
    public static final int ICON_RES = 2131232220;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Plan");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write a plan.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Enter an activity you\u2019d like to plan");
    /**
     * Holds one requirement row named Length with choices Short, Middle and Long. getOptions
     * returns this one list every time.
     */
    public static final ArrayList OPTIONS = CollectionsKt.arrayListOf(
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
