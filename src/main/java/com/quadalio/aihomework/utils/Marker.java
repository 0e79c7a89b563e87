/*
 * Empty interface with no members, so implementers provide nothing.
 */
package com.quadalio.aihomework.utils;

public interface Marker {
}
