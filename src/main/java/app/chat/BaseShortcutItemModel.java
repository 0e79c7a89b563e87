/*
 * Base class for list items that show one shortcut from GetShortcutListResponse along with its ad
 * placement. Subclasses supply the item type and the click handling, and the layout is fixed here.
 */
package app.chat;

import com.quadalio.aihomework.data.network.model.GetShortcutListResponse;
import com.quadalio.aihomework.databinding.ObservableRvItem;

public abstract class BaseShortcutItemModel extends ObservableRvItem {
    public final GetShortcutListResponse.ShortcutItem shortcut;
    public final GetShortcutListResponse.AdPlacement adPlacement;
    public final int layoutResId;

    public BaseShortcutItemModel(GetShortcutListResponse.ShortcutItem shortcutItem,
                              GetShortcutListResponse.AdPlacement adPlacement) {
        this.shortcut = shortcutItem;
        this.adPlacement = adPlacement;
        // Every subclass gets this same layout id, because getLayoutRes just returns the field.
        this.layoutResId = 2131493217;
    }

    public abstract int getItemType();

    public abstract void onItemClick();

    @Override
    public int getLayoutRes() {
        return layoutResId;
    }
}
