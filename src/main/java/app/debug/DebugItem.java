/*
 * Adds one untyped value slot, with a getter and a setter, to DebugRvItem.
 */
package app.debug;

public abstract class DebugItem extends DebugRvItem {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
