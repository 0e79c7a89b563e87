/*
 * Abstract Kind subtype that adds no members of its own.
 */
package model.types;

public abstract class ValueKind extends Kind { }
