/*
 * Object kind with a single shared MAP instance.
 */
package model.types;

public final class MapKind extends ObjectKind {

    public static final MapKind MAP = new MapKind();

}
