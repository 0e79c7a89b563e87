/*
 * Abstract base grouping the integer and floating-point kinds.
 */
package model.types;

public abstract class NumericKind extends Kind { }
