/*
 * Base for ObservableRvItem entries that share one fixed layout resource; each subclass supplies
 * its own icon id and content provider.
 */
package app.login;

import com.quadalio.aihomework.databinding.ObservableRvItem;
import com.quadalio.aihomework.views.DisplayTextProvider;

public abstract class LayoutRvItem extends ObservableRvItem {

    public abstract DisplayTextProvider createContent();

    @Override
    public final int getLayoutRes() {
        return 2131493207;
    }

    public abstract int getIconRes();
}
