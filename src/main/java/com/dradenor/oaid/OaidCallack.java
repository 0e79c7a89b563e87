/*
 * Receives the OaidResult that an OaidProvider's request passes back.
 */
package com.dradenor.oaid;

import androidx.annotation.NonNull;

public interface OaidCallack {

    void onComplete(@NonNull OaidResult result);
}
