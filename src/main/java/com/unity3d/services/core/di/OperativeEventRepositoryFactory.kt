/*
 * A stateless factory object that builds a new OperativeEventRepository on every invoke and uses
 * no registry dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

internal object OperativeEventRepositoryFactory : Function0<OperativeEventRepository> {
    override fun invoke(): OperativeEventRepository {
        return OperativeEventRepository()
    }
}
