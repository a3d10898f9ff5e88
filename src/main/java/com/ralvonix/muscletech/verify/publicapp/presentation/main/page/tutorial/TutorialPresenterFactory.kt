/*
 * Builds TutorialPresenter for the dependency injector. It resolves each of the six constructor
 * dependencies from the requesting scope and passes them in declaration order.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.settings.UserSettingsInteractor
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `TutorialPresenter$$Factory` : Factory<TutorialPresenter> {
    override fun createInstance(scope: Scope): TutorialPresenter {
        // getTargetScope returns the scope it is given, so the dependencies come from whichever
        // scope asked, such as the activity scope in TutorialFragment.
        val targetScope = getTargetScope(scope)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val navPointInteractor = targetScope.getInstance(NavPointInteractor::class.java)
        val resourceManager = targetScope.getInstance(ResourceManager::class.java)
        val settingsInteractor = targetScope.getInstance(UserSettingsInteractor::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        val localRouter = targetScope.getInstance(MainRouter::class.java)
        return TutorialPresenter(globalRouter, navPointInteractor, resourceManager, settingsInteractor, schedulers, localRouter)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so the injector does not cache the result and each request builds a
     * new presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
