/*
 * Builds WelcomePresenter for the Toothpick injector by pulling each of its seven constructor
 * dependencies from the scope it is given, then passing them in constructor order. The scope is
 * used as is. The two flags report no scope annotation and no singleton binding, so the factory
 * does not tie the presenter to any scope.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreSettingsRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.permission.PermissionInteractor
import com.ralvonix.muscletech.verify.core.domain.settings.UserSettingsInteractor
import toothpick.Factory
import toothpick.Scope

class `WelcomePresenter$$Factory` : Factory<WelcomePresenter> {
    override fun createInstance(scope: Scope): WelcomePresenter {
        // getTargetScope returns its argument, so every lookup runs against the caller's scope and
        // its parents.
        val targetScope = getTargetScope(scope)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val navPoints = targetScope.getInstance(NavPointInteractor::class.java)
        val settingsRouter = targetScope.getInstance(CoreSettingsRouter::class.java)
        val localRouter = targetScope.getInstance(CoreFragmentRouter::class.java)
        val settingsInteractor = targetScope.getInstance(UserSettingsInteractor::class.java)
        val permissionInteractor = targetScope.getInstance(PermissionInteractor::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return WelcomePresenter(globalRouter, navPoints, settingsRouter, localRouter, settingsInteractor, permissionInteractor, schedulers)
    }
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
