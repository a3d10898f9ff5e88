/*
 * Injects MainActivity's fields: the base activity's members first, through the BaseActivity
 * injector, then mainRouter from the same scope.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.android.`BaseActivity$$MemberInjector`
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter

import toothpick.MemberInjector
import toothpick.Scope

class `MainActivity$$MemberInjector` : MemberInjector<MainActivity> {

    private val superMemberInjector: MemberInjector<BaseActivity> = `BaseActivity$$MemberInjector`()

    override fun inject(target: MainActivity, scope: Scope) {
        superMemberInjector.inject(target, scope)
        // onInstallNavigator reads this lateinit property, so injection must happen before the
        // navigator is installed or the access throws.
        target.mainRouter = scope.getInstance(MainRouter::class.java)
    }
}
