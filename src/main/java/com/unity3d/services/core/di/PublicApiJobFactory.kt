/*
 * Obtains the Job from UnityAdsModule.publicApiJob, passing it the DiagnosticEventRepository
 * resolved from the registry. How the Job is configured is decided inside that module method.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.Job

internal class PublicApiJobFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<Job> {
    override fun invoke(): Job {
        return module.publicApiJob(registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository)
    }
}
