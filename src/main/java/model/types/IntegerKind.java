/*
 * Numeric kind for integer widths, exposed as four shared instances from BYTE to LONG.
 */
package model.types;

public final class IntegerKind extends NumericKind {

    public static final IntegerKind BYTE = new IntegerKind();

    public static final IntegerKind SHORT = new IntegerKind();

    public static final IntegerKind INT = new IntegerKind();

    public static final IntegerKind LONG = new IntegerKind();

}
