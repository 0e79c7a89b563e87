package model.types;

/**
 * Base of every kind a descriptor reports.
 */
public abstract class Kind { }
