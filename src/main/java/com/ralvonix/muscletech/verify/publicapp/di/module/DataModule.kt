/*
 * Registers the network and data-gateway bindings: XML parsing, the service generator, the public
 * backend service and API, and the gateways that domain code reaches through interfaces. Domain
 * classes depend on the I-prefixed gateway interfaces, and these bindings pick the concrete
 * implementations, each held as one instance per scope.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import com.ralvonix.muscletech.verify.core.data.android.preferences.SettingsGateway
import com.ralvonix.muscletech.verify.core.data.android.preferences.VerificationGateway
import com.ralvonix.muscletech.verify.core.data.di.provider.TikProvider
import com.ralvonix.muscletech.verify.core.data.gateway.CheckLabelGateway
import com.ralvonix.muscletech.verify.core.data.gateway.ConnectivityGateway
import com.ralvonix.muscletech.verify.core.data.network.ServiceGenerator
import com.ralvonix.muscletech.verify.core.data.network.service.BackendApi
import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IConnectivityGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.ISettingsGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.publicapp.data.di.provider.RalvonixPublicServiceProvider
import com.ralvonix.muscletech.verify.publicapp.data.network.service.RalvonixPublicService
import com.ralvonix.muscletech.verify.publicapp.data.network.service.PublicBackendApi
import com.tickaroo.tikxml.TikXml
import toothpick.config.Module

class DataModule : Module() {
    init {
        bind(ServiceGenerator::class.java).singletonInScope()
        // Here singletonInScope follows toProvider, so it scopes the TikProvider itself rather
        // than the TikXml it returns; the Gson binding in AppModule uses providesSingletonInScope
        // to cache the product instead.
        bind(TikXml::class.java).toProvider(TikProvider::class.java).singletonInScope()
        // Neither the provider nor its result is scoped here, so each injection of
        // RalvonixPublicService goes through RalvonixPublicServiceProvider again.
        bind(RalvonixPublicService::class.java)
                .toProvider(RalvonixPublicServiceProvider::class.java)

        // BackendApi resolves to the public-app implementation PublicBackendApi, held once per
        // scope.
        bind(BackendApi::class.java).to(PublicBackendApi::class.java).singletonInScope()
        bind(ICheckLabelGateway::class.java).to(CheckLabelGateway::class.java).singletonInScope()
        bind(IConnectivityGateway::class.java).to(ConnectivityGateway::class.java).singletonInScope()
        bind(IVerificationGateway::class.java).to(VerificationGateway::class.java).singletonInScope()
        bind(ISettingsGateway::class.java).to(SettingsGateway::class.java).singletonInScope()
    }
}
