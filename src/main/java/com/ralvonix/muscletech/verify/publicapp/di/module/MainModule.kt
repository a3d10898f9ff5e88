/*
 * Wires the main activity's scope: the activity itself, permission handling, label-check and
 * verification state publishers with their interactors, and the result and deferred-check
 * interactors. The module is built with a MainActivity instance, so it belongs to that one
 * activity and hands it out as AppCompatActivity. Publisher APIs are split into a publishing side
 * and a bus side, each obtained from a provider, while keepers, managers and interactors are scope
 * singletons; IVerificationInteractor resolves to the public-app implementation.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.data.android.system.PermissionResolver
import com.ralvonix.muscletech.verify.core.di.provider.LabelCheckStatePublisherProvider
import com.ralvonix.muscletech.verify.core.di.provider.VerificationStatePublisherProvider
import com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor
import com.ralvonix.muscletech.verify.core.domain.labelchecker.LabelCheckerInteractor
import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.LabelCheckerManager
import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckerBusApi
import com.ralvonix.muscletech.verify.core.domain.permission.IPermissionResolver
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateBusApi
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.publicapp.domain.verification.PublicVerificationInteractor
import com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity
import toothpick.config.Module

class MainModule(mainActivity: MainActivity) : Module() {
    /**
     * A single provider object serves both label-check bindings below, so any state it holds is
     * shared between them; whether the two interfaces receive the same object depends on what its
     * get() returns.
     */
    private val labelCheckStatePublisherProvider = LabelCheckStatePublisherProvider()
    
    init {
        // Injecting AppCompatActivity yields this exact MainActivity, which the module keeps
        // referenced for as long as the module lives.
        bind(AppCompatActivity::class.java).toInstance(mainActivity)
        // Unscoped, so each injection of IPermissionResolver creates a new PermissionResolver.
        bind(IPermissionResolver::class.java).to(PermissionResolver::class.java)

        bind(LabelCheckStatePublisherApi::class.java)
                .toProviderInstance(labelCheckStatePublisherProvider)
                .providesSingletonInScope()
        bind(LabelCheckerBusApi::class.java)
                .toProviderInstance(labelCheckStatePublisherProvider)
                .providesSingletonInScope()
        bind(LabelCheckerManager::class.java).singletonInScope()
        bind(LabelCheckerInteractor::class.java).singletonInScope()

        bind(VerificationStatePublisher::class.java).singletonInScope()
        // These two bindings name the provider class rather than a shared provider instance,
        // unlike the label-check pair; providesSingletonInScope caches each binding's result once
        // per scope.
        bind(VerificationStatePublisherApi::class.java)
                .toProvider(VerificationStatePublisherProvider::class.java)
                .providesSingletonInScope()
        bind(VerificationStateBusApi::class.java)
                .toProvider(VerificationStatePublisherProvider::class.java)
                .providesSingletonInScope()
        bind(VerificationStateKeeper::class.java).singletonInScope()
        bind(IVerificationInteractor::class.java).to(PublicVerificationInteractor::class.java).singletonInScope()

        bind(ResultInteractor::class.java).singletonInScope()
        bind(DeferredCheckInteractor::class.java).singletonInScope()
    }
}
