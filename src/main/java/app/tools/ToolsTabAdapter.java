package app.tools;

public final class ToolsTabAdapter extends androidx.recyclerview.widget.f0_2 {

    public final HomeToolsTabFragment owner;

    public ToolsTabAdapter(HomeToolsTabFragment owner) {
        this.owner = owner;
    }

    /**
     * Span size for a grid cell. Every item must be a ToolsBeanItem, or the cast throws.
     */
    @Override
    public int c(int position) {
        BindableRvItem item = owner.getViewModel().toolItems.get(position);
        ToolsBeanItem toolsItem = (ToolsBeanItem) item;
        return toolsItem.toolsBean.spanSize;
    }
}
