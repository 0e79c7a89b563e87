package app.debug;

/**
 * Base for debug panel entries that carry an untyped value the panel can read and set.
 */
public abstract class DebugItem extends DebugRvItem {

    public abstract Object getValue();

    public abstract void setValue(Object value);
}
