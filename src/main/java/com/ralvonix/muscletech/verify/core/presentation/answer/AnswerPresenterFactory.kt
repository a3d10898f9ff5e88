/*
 * Builds AnswerPresenter for Toothpick by pulling each of its nine constructor dependencies from
 * the scope it is given. getTargetScope hands back that scope unchanged, so every lookup resolves
 * from wherever injection was requested. Both annotation flags return false, so the presenter is
 * neither bound to a particular scope nor kept as a singleton there.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.WebPageRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
@Suppress("ClassName")
class `AnswerPresenter$$Factory` : Factory<AnswerPresenter> {

    override fun createInstance(scope: Scope): AnswerPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are positional and must follow the constructor's parameter order exactly. The
        // first two go to BasePresenter, and the rest fill the presenter's private fields.
        return AnswerPresenter(
            targetScope.getInstance(GlobalRouter::class.java),
            targetScope.getInstance(NavPointInteractor::class.java),
            targetScope.getInstance(WebPageRouter::class.java),
            targetScope.getInstance(DeferredCheckInteractor::class.java),
            targetScope.getInstance(CoreFragmentRouter::class.java),
            targetScope.getInstance(ResultInteractor::class.java),
            targetScope.getInstance(IVerificationInteractor::class.java),
            targetScope.getInstance(VerificationStatePublisherApi::class.java),
            targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With this and the next flag both false, each createInstance call produces a fresh presenter
     * rather than a cached one.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

}
