/*
 * An abstract writing template that adds an input hint, a description and a list of requirement
 * options to WritingItem's icon and title.
 */
package chat;

import com.quadalio.aihomework.views.LiteralTextValue;

import java.util.ArrayList;

public abstract class WritingTemplate extends WritingItem {
    public WritingTemplate() {
    }

    public abstract LiteralTextValue getHint();

    public abstract LiteralTextValue getDescription();

    public abstract ArrayList getOptions();
}
