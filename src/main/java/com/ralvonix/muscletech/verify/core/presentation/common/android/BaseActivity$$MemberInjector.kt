/*
 * Toothpick member injector that fills BaseActivity's two @Inject fields from the scope passed to
 * Toothpick.inject. BaseActivity passes its installed activity scope.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android

import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorFactory

import toothpick.MemberInjector
import toothpick.Scope

class `BaseActivity$$MemberInjector` : MemberInjector<BaseActivity> {

    override fun inject(target: BaseActivity, scope: Scope) {
        // Both are used in onCreate right after injection, to install the global navigator.
        target.navigatorFactory = scope.getInstance(NavigatorFactory::class.java)
        target.globalRouter = scope.getInstance(GlobalRouter::class.java)
    }
}
