/*
 * Abstract base grouping the list, set, array and map kinds.
 */
package model.types;

public abstract class ObjectKind extends Kind { }
