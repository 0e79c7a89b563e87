package app.mine;

/**
 * MineItem base that reports a fixed layout resource.
 */
public abstract class LayoutBoundTarget extends MineItem {
    public final int layoutRes3;

    public LayoutBoundTarget() {
        super();
        this.layoutRes3 = 2131493216;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes3;
    }
}
