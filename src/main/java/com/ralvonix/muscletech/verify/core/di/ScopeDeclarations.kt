/*
 * Kotlin extensions over Toothpick scopes: inject a target from this scope, close the scope by its
 * name, and fetch instances by reified type.
 */
package com.ralvonix.muscletech.verify.core.di

import toothpick.Scope
import toothpick.Toothpick

fun Scope.inject(any: Any) = Toothpick.inject(any, this)

fun Scope.close() = Toothpick.closeScope(name)

private inline fun <reified T : Any> Scope.getInstance(): T = getInstance(T::class.java)

private inline fun <reified T : Any> ScopeInitializer.getInstance(): T = getInstance(T::class.java)
