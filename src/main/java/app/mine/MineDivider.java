package app.mine;

public final class MineDivider extends MineSpacerItem {

    public static final MineDivider INSTANCE = new MineDivider();

    // the divider between the list's groups: the plain space of the group's end
    @Override
    public final int getLayoutRes() {
        return MineLayoutEntry.LAYOUT;
    }
}
