package chat;

import com.quadalio.aihomework.databinding.ObservableRvItem;
import com.quadalio.aihomework.views.LiteralTextValue;

/**
 * A base list item for writing choices. It fixes a single layout resource and tracks selected and
 * expanded flags, alongside the icon and title that subclasses provide.
 */
public abstract class WritingItem extends ObservableRvItem {
    public boolean selected;
    public boolean expanded;
    public final int layoutRes = 2131493212;

    public WritingItem() {
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public abstract int getIconRes();

    public abstract LiteralTextValue getTitle();

    /**
     * Notifies with property id 2 only when the value really changes. Setting the same value again
     * sends no notification.
     */
    public final void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyPropertyChanged(2);
        }
    }

    /**
     * Uses the same change check as setExpanded, but notifies with property id 6.
     */
    public final void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            notifyPropertyChanged(6);
        }
    }
}
