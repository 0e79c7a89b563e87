/*
 * An abstract base for quick templates. It adds nothing to WritingItem, so each subclass supplies
 * only an icon and a title.
 */
package chat;

public abstract class QuickTemplate extends WritingItem {
    public QuickTemplate() {
    }
}
