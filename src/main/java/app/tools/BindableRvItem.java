/*
 * Base for observable recycler items; each concrete subclass supplies its own bind().
 */
package app.tools;

import com.quadalio.aihomework.databinding.ObservableRvItem;

public abstract class BindableRvItem extends ObservableRvItem {
    public abstract void bind();
}
