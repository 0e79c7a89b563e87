package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlin.jvm.functions.Function0

import xe.o1_2

/**
 * Delegates job creation to the module. The result is the job that the omid scope factory resolves
 * under "public_job".
 */
internal class PublicApiJobFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<o1_2> {
    override fun invoke(): o1_2 {
        return module.publicApiJob(registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository)
    }
}
