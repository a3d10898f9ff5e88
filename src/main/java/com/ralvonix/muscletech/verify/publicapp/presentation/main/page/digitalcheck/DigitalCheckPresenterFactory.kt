/*
 * Toothpick factory for DigitalCheckPresenter. It resolves each of the eight constructor
 * dependencies from the requesting scope and passes them in constructor order.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.labelchecker.LabelCheckerInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter

import toothpick.Factory
import toothpick.Scope

/**
 * The name follows Toothpick's generated-factory naming, the class name followed by $$Factory.
 */
class `DigitalCheckPresenter$$Factory` : Factory<DigitalCheckPresenter> {

    override fun createInstance(scope: Scope): DigitalCheckPresenter {
        val targetScope = getTargetScope(scope)
        // Each getInstance lookup resolves through targetScope, which here is the calling scope
        // itself.
        val resourceManager = targetScope.getInstance(ResourceManager::class.java)
        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val coreFragmentRouter = targetScope.getInstance(CoreFragmentRouter::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        val verificationInteractor = targetScope.getInstance(IVerificationInteractor::class.java)
        val labelInteractor = targetScope.getInstance(LabelCheckerInteractor::class.java)
        val navPointInteractor = targetScope.getInstance(NavPointInteractor::class.java)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        // Every argument has a distinct type, so passing them in the wrong order would fail to
        // compile.
        return DigitalCheckPresenter(
                resourceManager,
                mainRouter,
                coreFragmentRouter,
                schedulers,
                verificationInteractor,
                labelInteractor,
                navPointInteractor,
                globalRouter
        )
    }

    /**
     * No scope annotation and no singleton flag, so the presenter is not bound to a particular
     * scope or cached there as a singleton.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
}
