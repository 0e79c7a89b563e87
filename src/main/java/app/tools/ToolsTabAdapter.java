/*
 * Gives each grid position the span width stored on its tool item, so a wide tool can fill several
 * columns.
 */
package app.tools;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ToolsTabAdapter extends GridLayoutManager.SpanSizeLookup {

    public final HomeToolsTabFragment owner;

    public ToolsTabAdapter(HomeToolsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        BindableRvItem item = owner.getViewModel().toolItems.get(position);
        // Every entry must be a ToolsBeanItem, or this cast throws.
        ToolsBeanItem toolsItem = (ToolsBeanItem) item;
        return toolsItem.toolsBean.spanSize;
    }
}
