/*
 * Kind with a single shared UNIT instance.
 */
package model.types;

public final class UnitKind extends Kind {

    public static final UnitKind UNIT = new UnitKind();

}
