/*
 * Holds the OAID, VAID and AAID strings, all marked non-null, plus an isSupported flag.
 */
package com.dradenor.oaid;

import androidx.annotation.NonNull;

public interface OaidResult {

    @NonNull
    String getOAID();

    @NonNull
    String getVAID();

    @NonNull
    String getAAID();

    @NonNull
    boolean isSupported();
}
