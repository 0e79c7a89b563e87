/*
 * Abstract base that gives subclasses a mutable boolean flag and an int count.
 */
package app.limit;

public abstract class AbstractLimit {

    public boolean flag;

    public int count;

}
