/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.quadalio.aihomework.views;

public interface MarkerInterface {
}
