/*
 * Builds MainPresenter for Toothpick. It takes the four constructor dependencies from the
 * requesting scope and passes them in the order the constructor declares. Neither flag asks
 * Toothpick to keep the result, so each call to createInstance returns a new presenter.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `MainPresenter$$Factory` : Factory<MainPresenter> {
    /**
     * Dependencies are resolved in constructor order from the scope that asks for the presenter.
     */
    override fun createInstance(scope: Scope): MainPresenter {
        // The target scope is the scope passed in, so lookups start where the presenter was
        // requested, and the bindings of that scope apply.
        val targetScope = getTargetScope(scope)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val deferredCheckInteractor = targetScope.getInstance(DeferredCheckInteractor::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        // The argument order must follow MainPresenter's constructor; a change to that constructor
        // must be copied here.
        return MainPresenter(globalRouter, mainRouter, deferredCheckInteractor, schedulers)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Both flags are false, so Toothpick binds the presenter to no scope and treats it as no
     * singleton.
     */
    override fun hasScopeAnnotation(): Boolean = false
}
