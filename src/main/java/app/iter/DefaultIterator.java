/*
 * SequenceBase subclass; both constructors pass 0 upward and ignore any int supplied.
 */
package app.iter;

public class DefaultIterator extends SequenceBase {
    public DefaultIterator() {
        super(0);
    }

    public DefaultIterator(int i) {
        super(0);
    }
}
