/*
 * Kind with a single shared NULL instance.
 */
package model.types;

public final class NullKind extends Kind {

    public static final NullKind NULL = new NullKind();

}
