/*
 * Declares the single integer constant dpi, 2131361802.
 */
package com;

public final class R$integer {
    public static final int dpi = 2131361802;
}
