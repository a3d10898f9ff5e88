/*
 * Lazy initialisation for mutable properties: a value assigned first wins, and otherwise the
 * initializer fills the property on first read.
 */
package com.ralvonix.muscletech.verify.core.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lazy delegate for a `var`: the initializer runs on the first read unless a value was assigned
 * before, and an assigned value replaces the computed one.
 */
fun <T> optionalLazy(initializer: () -> T): ReadWriteProperty<Any?, T> = OptionalLazy(initializer)

private class OptionalLazy<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {

    // A separate flag is needed because T may be nullable. A stored null could not otherwise mean
    // "not yet computed".
    private var initialized = false
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            // Example: for var x by optionalLazy { 1 }, reading first gives 1. Assigning 5 first
            // gives 5, and the initializer never runs. There is no locking, so two threads reading
            // at once may both run the initializer.
            setValue(thisRef, property, initializer())
        }
        // The unchecked cast matches T, because value is only read after setValue has stored a T.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        initialized = true
    }
}
