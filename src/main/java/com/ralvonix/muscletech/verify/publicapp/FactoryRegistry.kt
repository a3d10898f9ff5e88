/*
 * Maps a class's fully qualified name to a new instance of its hand-written factory. Each call
 * creates a new factory object. A class not listed is passed on to the child registries, and that
 * result is returned unchanged.
 */
package com.ralvonix.muscletech.verify.publicapp

import toothpick.Factory
import toothpick.registries.factory.AbstractFactoryRegistry

/**
 * Toothpick runs with reflection disabled, so it finds the factory of each class it builds here,
 * by the class name; every hand-written `X$$Factory` of the app, core and stubs is listed.
 */
class FactoryRegistry : AbstractFactoryRegistry() {

    /**
     * The branches produce Factory<*>, so the final cast to Factory<T> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFactory(clazz: Class<T>): Factory<T>? {
        // Matching is done by name string. A class that is renamed or moved needs its entry
        // updated too, or it falls through to the child registries.
        val factory: Factory<*> = when (clazz.name) {
            "com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.AccelerationPublisher" ->
                com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.`AccelerationPublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.ActivityScopePublisher" ->
                com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.`ActivityScopePublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.answer.AnswerPresenter" ->
                com.ralvonix.muscletech.verify.core.presentation.answer.`AnswerPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.scheduler.AppSchedulers" ->
                com.ralvonix.muscletech.verify.core.data.android.scheduler.`AppSchedulers$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.camera.CameraManager" ->
                com.ralvonix.muscletech.verify.core.presentation.camera.`CameraManager$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.gateway.CheckLabelGateway" ->
                com.ralvonix.muscletech.verify.core.data.gateway.`CheckLabelGateway$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.gateway.ConnectivityGateway" ->
                com.ralvonix.muscletech.verify.core.data.gateway.`ConnectivityGateway$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.connectivity.ConnectivitySource" ->
                com.ralvonix.muscletech.verify.core.data.android.connectivity.`ConnectivitySource$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.deferred.`DeferredCheckInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckPresenter" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.`DigitalCheckPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.faq.FaqPresenter" ->
                com.ralvonix.muscletech.verify.core.presentation.faq.`FaqPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher" ->
                com.ralvonix.muscletech.verify.core.data.android.lifecycle.`ForegroundPublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.preferences.GdprGateway" ->
                com.ralvonix.muscletech.verify.core.data.android.preferences.`GdprGateway$$Factory`()
            "com.ralvonix.muscletech.verify.core.di.provider.GsonProvider" ->
                com.ralvonix.muscletech.verify.core.di.provider.`GsonProvider$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.hologram.HologramImageStorage" ->
                com.ralvonix.muscletech.verify.core.presentation.hologram.`HologramImageStorage$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.hologram.HologramPresenter" ->
                com.ralvonix.muscletech.verify.core.presentation.hologram.`HologramPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.di.provider.LabelCheckStatePublisherProvider" ->
                com.ralvonix.muscletech.verify.core.di.provider.`LabelCheckStatePublisherProvider$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.labelchecker.LabelCheckerInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.labelchecker.`LabelCheckerInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.LabelCheckerManager" ->
                com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.`LabelCheckerManager$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.MagnetFieldPublisher" ->
                com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.`MagnetFieldPublisher$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.`MainActivity$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.MainPresenter" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.`MainPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.domain.verification.ManualEnterInteractor" ->
                com.ralvonix.muscletech.verify.publicapp.domain.verification.`ManualEnterInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntrancePresenter" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.`ManualEntrancePresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.`NavPointInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.permission.PermissionInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.permission.`PermissionInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.system.PermissionResolver" ->
                com.ralvonix.muscletech.verify.core.data.android.system.`PermissionResolver$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.preferences.Preferences" ->
                com.ralvonix.muscletech.verify.core.data.android.preferences.`Preferences$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.data.network.service.PublicBackendApi" ->
                com.ralvonix.muscletech.verify.publicapp.data.network.service.`PublicBackendApi$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.PublicMenuDescriptorHelper" ->
                com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.`PublicMenuDescriptorHelper$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.navigation.PublicNavigatorFactory" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.navigation.`PublicNavigatorFactory$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.PublicTransducer" ->
                com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.`PublicTransducer$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.domain.verification.PublicVerificationInteractor" ->
                com.ralvonix.muscletech.verify.publicapp.domain.verification.`PublicVerificationInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.data.di.provider.RalvonixPublicServiceProvider" ->
                com.ralvonix.muscletech.verify.publicapp.data.di.provider.`RalvonixPublicServiceProvider$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager" ->
                com.ralvonix.muscletech.verify.core.data.android.system.`ResourceManager$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.verification.`ResultInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.RotationPublisher" ->
                com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.`RotationPublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.network.ServiceGenerator" ->
                com.ralvonix.muscletech.verify.core.data.network.`ServiceGenerator$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.preferences.SettingsGateway" ->
                com.ralvonix.muscletech.verify.core.data.android.preferences.`SettingsGateway$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.di.provider.TikProvider" ->
                com.ralvonix.muscletech.verify.core.data.di.provider.`TikProvider$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.tilt.TiltPublisher" ->
                com.ralvonix.muscletech.verify.core.data.android.tilt.`TiltPublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.tilt.TiltReceiveInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.tilt.`TiltReceiveInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.part.ToolbarPresenter" ->
                com.ralvonix.muscletech.verify.core.presentation.part.`ToolbarPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.`ToolbarStateInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateKeeper" ->
                com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.`ToolbarStateKeeper$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisher" ->
                com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.`ToolbarStatePublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.di.provider.ToolbarStatePublisherProvider" ->
                com.ralvonix.muscletech.verify.core.di.provider.`ToolbarStatePublisherProvider$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialPresenter" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.`TutorialPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.settings.UserSettingsInteractor" ->
                com.ralvonix.muscletech.verify.core.domain.settings.`UserSettingsInteractor$$Factory`()
            "com.ralvonix.muscletech.verify.core.data.android.preferences.VerificationGateway" ->
                com.ralvonix.muscletech.verify.core.data.android.preferences.`VerificationGateway$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.verification.VerificationResultCommand" ->
                com.ralvonix.muscletech.verify.core.domain.verification.`VerificationResultCommand$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper" ->
                com.ralvonix.muscletech.verify.core.domain.verification.entity.`VerificationStateKeeper$$Factory`()
            "com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher" ->
                com.ralvonix.muscletech.verify.core.domain.verification.entity.`VerificationStatePublisher$$Factory`()
            "com.ralvonix.muscletech.verify.core.di.provider.VerificationStatePublisherProvider" ->
                com.ralvonix.muscletech.verify.core.di.provider.`VerificationStatePublisherProvider$$Factory`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckPresenter" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.`VisualCheckPresenter$$Factory`()
            "com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomePresenter" ->
                com.ralvonix.muscletech.verify.core.presentation.welcome.`WelcomePresenter$$Factory`()
            else -> return getFactoryInChildrenRegistries(clazz)
        }
        // The cast matches T only if each branch pairs a class name with that class's own factory.
        return factory as Factory<T>
    }
}
