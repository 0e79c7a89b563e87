/*
 * Final class with no members, so its instances carry no state or behaviour.
 */
package com.quadalio.aihomework.utils;

public final class UtilityHolder {
}
