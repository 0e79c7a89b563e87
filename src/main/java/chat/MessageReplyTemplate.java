/*
 * Defines one writing template for message replies. It exposes a shared INSTANCE and fixed icon
 * resource, title, description and a hint asking for the message to answer, plus two requirement
 * rows. Each overridden getter returns its static field unchanged.
 */
package chat;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MessageReplyTemplate extends WritingTemplate {
    /**
     * This is the only instance the class creates. Its getters return static fields shared by all
     * callers.
     */
    public static final MessageReplyTemplate INSTANCE = new MessageReplyTemplate();
    public static final int ICON_RES = 2131232219;
    public static final LiteralTextValue TITLE = AppCommonUtils.wrapAsText("Message Reply");
    public static final LiteralTextValue DESCRIPTION = AppCommonUtils.wrapAsText("Help me write a message reply.");
    public static final LiteralTextValue HINT = AppCommonUtils.wrapAsText("Paste the message you want to reply to");
    /**
     * Holds two requirement rows in list order: Tone with six choices, then Recipient with six.
     * Unlike the other templates, it has no Length row. The list object is the same on every
     * getOptions call.
     */
    public static final ArrayList OPTIONS = CollectionsKt.arrayListOf(
        new WritingChatOptionRequirementRvItem("Tone", CollectionsKt.arrayListOf(new String[]{
            "Formal", "Polite", "Warm", "Concise", "Casual", "Emotionally Intelligent"
        })),
        new WritingChatOptionRequirementRvItem("Recipient", CollectionsKt.arrayListOf(new String[]{
            "Friend", "Lover", "Classmate", "Family", "Boss", "Client"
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
