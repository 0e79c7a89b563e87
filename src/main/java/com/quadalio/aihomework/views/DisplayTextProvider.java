/*
 * Abstract source of display text that is resolved against Resources, with a shared empty literal
 * as EMPTY.
 */
package com.quadalio.aihomework.views;

import android.content.res.Resources;

public abstract class DisplayTextProvider {
    public static final LiteralTextValue EMPTY = new LiteralTextValue("");

    public abstract boolean isEmpty();

    public abstract CharSequence resolveText(Resources resources);
}
