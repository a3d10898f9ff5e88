/*
 * Toothpick factory for HologramPresenter that resolves the router, tilt interactor, schedulers
 * and image storage from the given scope and passes them to the constructor in its declared order.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.tilt.TiltReceiveInteractor
import toothpick.Factory
import toothpick.Scope

class `HologramPresenter$$Factory` : Factory<HologramPresenter> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * With no scope annotation, the given scope is used unchanged and every call builds a new
     * presenter.
     */
    override fun createInstance(scope: Scope): HologramPresenter {
        val targetScope = getTargetScope(scope)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val tiltReceiveInteractor = targetScope.getInstance(TiltReceiveInteractor::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        val hologramImageStorage = targetScope.getInstance(HologramImageStorage::class.java)
        return HologramPresenter(
            globalRouter,
            tiltReceiveInteractor,
            schedulers,
            hologramImageStorage
        )
    }
}
