package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

/*
AndroidGetWebViewContainerUseCase (Context, AndroidWebViewClient, SendWebViewClientErrorDiagnostics, main_dispatcher, default_dispatcher)
*/
internal class ServiceProviderFactory165(private val registry: ServicesRegistry) : Lambda<AndroidGetWebViewContainerUseCase>(0), Function0<AndroidGetWebViewContainerUseCase> {
    /**
     * Takes two CoroutineDispatcher values that differ only by name: "main_dispatcher" first and
     * "default_dispatcher" last. Their types match, so swapping them compiles and runs without
     * error while silently changing which dispatcher each parameter receives.
     */
    override fun invoke(): AndroidGetWebViewContainerUseCase = AndroidGetWebViewContainerUseCase(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", AndroidWebViewClient::class)) as AndroidWebViewClient,
        registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)) as SendWebViewClientErrorDiagnostics,
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
