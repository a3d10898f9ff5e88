/*
 * Builds ToolbarPresenter instances for Toothpick by pulling each of the five constructor
 * dependencies from the scope it is given. The target scope is the passed scope unchanged. Both
 * annotation flags are false, so Toothpick neither ties the presenter to a particular scope nor
 * keeps it as a singleton.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.MenuRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateInteractor
import com.ralvonix.muscletech.verify.core.presentation.part.helper.MenuDescriptorHelper
import toothpick.Factory
import toothpick.Scope

class `ToolbarPresenter$$Factory` : Factory<ToolbarPresenter> {

    override fun createInstance(scope: Scope): ToolbarPresenter {
        val targetScope = getTargetScope(scope)
        return ToolbarPresenter(targetScope.getInstance(SchedulersProvider::class.java),
                targetScope.getInstance(ToolbarStateInteractor::class.java),
                targetScope.getInstance(MenuDescriptorHelper::class.java),
                targetScope.getInstance(MenuRouter::class.java),
                targetScope.getInstance(GlobalRouter::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
