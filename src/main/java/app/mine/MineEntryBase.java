package app.mine;

public final class MineEntryBase extends ActionDispatch {

    public static final MineEntryBase INSTANCE = new MineEntryBase();
}
