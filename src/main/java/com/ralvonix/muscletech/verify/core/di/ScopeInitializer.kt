/*
 * Base for per-screen DI setup: subclasses list the modules, install puts them into the scope, and
 * getInstance reads from that scope.
 */
package com.ralvonix.muscletech.verify.core.di

import toothpick.Scope
import toothpick.config.Module

/**
 * Fills a scope with its modules. The scope is asked from scopeProvider on every call, so it is
 * the one the provider names at that moment.
 */
abstract class ScopeInitializer(private val scopeProvider: () -> Scope) {

    /**
     * Called on each install, so every install gets the array returned at that moment.
     */
    abstract fun provideModules(): Array<Module>

    fun install() {
        scopeProvider().installModules(*provideModules())
    }

    fun <T> getInstance(clazz: Class<T>): T = scopeProvider().getInstance(clazz)
}
