/*
 * IteratorBase subclass whose two constructors do nothing; the int argument is ignored.
 */
package app.iter;

public class BaseIterator extends IteratorBase {
    public BaseIterator() {
    }

    public BaseIterator(int i) {
    }
}
