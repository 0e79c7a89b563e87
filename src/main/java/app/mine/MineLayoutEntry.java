package app.mine;

public final class MineLayoutEntry extends MineSpacerItem {

    public static final MineLayoutEntry INSTANCE = new MineLayoutEntry();
    public static final int LAYOUT = 2131493209;

    @Override
    public final int getLayoutRes() {
        return LAYOUT;
    }
}
