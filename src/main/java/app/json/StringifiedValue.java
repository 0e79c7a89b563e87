/*
 * Value base whose toString returns the subclass's describe text.
 */
package app.json;

public abstract class StringifiedValue extends Value {
    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
