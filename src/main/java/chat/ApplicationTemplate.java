/*
 * Defines one writing template for applications. It exposes a shared INSTANCE and fixed icon
 * resource, title, description and input hint, plus one requirement row. Each overridden getter
 * returns its static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ApplicationTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. Since every getter returns a static field, all
     * callers share the same objects.
     */
    public static final ApplicationTemplate INSTANCE = new ApplicationTemplate();
    public static final int ICON_RES = 2131232215;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Application");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write an application.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Enter your application content");
    /**
     * Holds one requirement row named Length with choices Short, Middle and Long. getOptions
     * returns this same list each time, so any change to it is seen by every caller.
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
