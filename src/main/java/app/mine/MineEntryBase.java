package app.mine;

public final class MineEntryBase extends ActionDispatch {

    public static final MineEntryBase INSTANCE = new MineEntryBase();

    // the divider between the list's groups: the plain space of the group's end
    @Override
    public final int getLayoutRes() {
        return MineLayoutEntry.LAYOUT;
    }
}
