/*
 * Fallback OAID result that reports no support: every identifier getter returns an empty string
 * and isSupported returns false, so callers still get non-null values.
 */
package com.dradenor.oaid;

import androidx.annotation.NonNull;

class EmptyOaidResult implements OaidResult {
    public EmptyOaidResult() {
    }

    @Override
    @NonNull
    public String getOAID() {
        return "";
    }

    @Override
    @NonNull
    public String getVAID() {
        return "";
    }

    @Override
    @NonNull
    public String getAAID() {
        return "";
    }

    @Override
    @NonNull
    public boolean isSupported() {
        return false;
    }
}
