/*
 * Object kind with shared instances for list, set and array.
 */
package model.types;

public final class ListKind extends ObjectKind {

    public static final ListKind LIST = new ListKind();

    public static final ListKind SET = new ListKind();

    public static final ListKind ARRAY = new ListKind();

}
