/*
 * Gives Toothpick the member injector of a class by its fully qualified name. Only the two
 * activities with injected fields are listed, and every other class goes to the child registries.
 */
package com.ralvonix.muscletech.verify.publicapp

import toothpick.MemberInjector
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry

/**
 * Toothpick runs with reflection disabled, so it finds the member injector of each class with
 * injected fields here, by the class name.
 */
class MemberInjectorRegistry : AbstractMemberInjectorRegistry() {

    /**
     * The branches produce MemberInjector<*>, so the cast to MemberInjector<T> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getMemberInjector(clazz: Class<T>): MemberInjector<T>? {
        // A class with injected fields that is missing from this list falls through to the child
        // registries, as does a class that was renamed.
        val memberInjector: MemberInjector<*> = when (clazz.name) {
            "com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity" ->
                com.ralvonix.muscletech.verify.core.presentation.common.android.`BaseActivity$$MemberInjector`()
            "com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity" ->
                com.ralvonix.muscletech.verify.publicapp.presentation.main.`MainActivity$$MemberInjector`()
            else -> return getMemberInjectorInChildrenRegistries(clazz)
        }
        // The else branch returns early, so this cast only runs for a class that matched.
        return memberInjector as MemberInjector<T>
    }
}
