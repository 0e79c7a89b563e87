/*
 * Service contract for obtaining OAID values; request reports its outcome through the given
 * non-null OaidCallack.
 */
package com.dradenor.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dradenor.router.IServiceProvider;

public interface OaidProvider extends IServiceProvider {

    void request(Context context, @NonNull OaidCallack callBack);
}
