/*
 * Empty, instantiable class with no state or behaviour of its own.
 */
package io;

public class EmptyHolder {
}
