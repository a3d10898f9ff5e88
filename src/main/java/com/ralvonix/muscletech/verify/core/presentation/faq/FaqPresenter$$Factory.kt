/*
 * Toothpick factory that builds a FaqPresenter by pulling the global router, the nav point
 * interactor and the core fragment router from the requesting scope. It declares no scope
 * annotation and no singleton, so each createInstance call returns a new presenter.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import toothpick.Factory
import toothpick.Scope

class `FaqPresenter$$Factory` : Factory<FaqPresenter> {

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
		return false
	}

	override fun createInstance(scope: Scope): FaqPresenter {
		val targetScope = getTargetScope(scope)
		// Argument order must follow FaqPresenter's constructor.
		val presenter = FaqPresenter(
			targetScope.getInstance(GlobalRouter::class.java),
			targetScope.getInstance(NavPointInteractor::class.java),
			targetScope.getInstance(CoreFragmentRouter::class.java)
		)
		return presenter
	}
}
