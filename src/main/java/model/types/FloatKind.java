/*
 * Numeric kind for floating-point formats, exposed as five shared instances from FP8 up to DOUBLE.
 */
package model.types;

public final class FloatKind extends NumericKind {

    public static final FloatKind FLOAT = new FloatKind();

    public static final FloatKind DOUBLE = new FloatKind();

    public static final FloatKind HALF_FLOAT = new FloatKind();

    public static final FloatKind BFLOAT = new FloatKind();

    public static final FloatKind FP8 = new FloatKind();

}
