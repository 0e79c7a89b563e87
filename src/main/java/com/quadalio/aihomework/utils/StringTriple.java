/*
 * A mutable holder of three strings, each null until assigned.
 */
package com.quadalio.aihomework.utils;

public final class StringTriple {

    public String value1;

    public String value2;

    public String value3;
}
