/*
 * Fills the main activity's dependency scope with the menu module and a main module built around
 * this activity. The scope is passed as a lambda, so DI.mainActivityScope is read when
 * ScopeInitializer invokes it, not when this object is built.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.ralvonix.muscletech.verify.core.di.ScopeInitializer
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.di.module.MainModule
import com.ralvonix.muscletech.verify.publicapp.di.module.MenuModule

import toothpick.config.Module

class MainScopeInitializer(
        private val mainActivity: MainActivity
) : ScopeInitializer({ DI.mainActivityScope }) {

    override fun provideModules(): Array<Module> =
            arrayOf(
                    MenuModule(),
                    MainModule(mainActivity)
            )
}
