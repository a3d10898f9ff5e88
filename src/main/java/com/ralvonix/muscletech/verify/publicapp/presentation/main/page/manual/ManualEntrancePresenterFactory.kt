/*
 * Builds a ManualEntrancePresenter for Toothpick by pulling its five constructor dependencies from
 * the scope it is given. The target scope is the passed scope itself and both scope flags are
 * false, so each createInstance call resolves the dependencies again and returns a new presenter
 * instead of one cached in a scope.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.domain.verification.ManualEnterInteractor
import toothpick.Factory
import toothpick.Scope

class `ManualEntrancePresenter$$Factory` : Factory<ManualEntrancePresenter> {
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ManualEntrancePresenter {
        val targetScope: Scope = getTargetScope(scope)
        // Arguments must stay in the constructor's order: global router, schedulers, resources,
        // main router, interactor.
        return ManualEntrancePresenter(
                targetScope.getInstance(GlobalRouter::class.java),
                targetScope.getInstance(SchedulersProvider::class.java),
                targetScope.getInstance(ResourceManager::class.java),
                targetScope.getInstance(MainRouter::class.java),
                targetScope.getInstance(ManualEnterInteractor::class.java)
        )
    }
}
