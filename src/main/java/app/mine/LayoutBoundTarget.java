/*
 * MineItem base whose layout resource is fixed in the constructor and returned by getLayoutRes for
 * every instance.
 */
package app.mine;

public abstract class LayoutBoundTarget extends MineItem {
    public final int fixedLayoutRes;

    public LayoutBoundTarget() {
        super();
        this.fixedLayoutRes = 2131493216;
    }

    @Override
    public int getLayoutRes() {
        return this.fixedLayoutRes;
    }
}
