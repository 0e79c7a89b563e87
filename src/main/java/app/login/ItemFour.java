/*
 * A single shared INSTANCE that supplies one fixed icon resource id and a StringResItem built from
 * one fixed string resource id.
 */
package app.login;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class ItemFour extends LayoutRvItem {

    public static final ItemFour INSTANCE = new ItemFour();

    @Override
    public final int getIconRes() {
        return 2131231653;
    }

    @Override
    public final DisplayTextProvider createContent() {
        return new StringResItem(2131952143);
    }
}
