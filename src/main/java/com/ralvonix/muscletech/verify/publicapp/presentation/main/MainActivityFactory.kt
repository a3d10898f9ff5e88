/*
 * Creates MainActivity with its no-argument constructor and then fills its injected fields from
 * the given scope through one reused member injector.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `MainActivity$$Factory` : Factory<MainActivity> {
    private val memberInjector: MemberInjector<MainActivity> = `MainActivity$$MemberInjector`()

    /**
     * No scope or singleton annotation, so the caller's scope is used as is.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): MainActivity {
        val targetScope = getTargetScope(scope)
        val mainActivity = MainActivity()
        memberInjector.inject(mainActivity, targetScope)
        return mainActivity
    }
}
