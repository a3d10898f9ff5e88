/*
 * Builds VisualCheckPresenter for the Toothpick dependency injection library by pulling each
 * constructor argument from the scope it is given. Both annotation checks report false and
 * getTargetScope returns the scope unchanged. The dependencies therefore come from whatever scope
 * the caller passes, such as the activity scope the fragment uses.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class `VisualCheckPresenter$$Factory` : Factory<VisualCheckPresenter> {
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): VisualCheckPresenter {
        val targetScope = getTargetScope(scope)
        // The lookups follow the constructor's parameter order, and a new presenter is built on
        // every call. Adding a constructor parameter needs a matching lookup here.
        val param1 = targetScope.getInstance(GlobalRouter::class.java)
        val param2 = targetScope.getInstance(MainRouter::class.java)
        val param3 = targetScope.getInstance(NavPointInteractor::class.java)
        val param4 = targetScope.getInstance(SchedulersProvider::class.java)
        val param5 = targetScope.getInstance(IVerificationInteractor::class.java)
        val param6 = targetScope.getInstance(ResultInteractor::class.java)
        return VisualCheckPresenter(param1, param2,
                param3,
                param4,
                param5,
                param6
                )
    }

    override fun hasScopeAnnotation() = false
}
