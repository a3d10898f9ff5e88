// Stand-in for the Noveo preferences library (com.noveogroup.preferences): a value read from the
// preferences that may be missing.
package com.noveogroup.preferences.rx.api

class Optional<T>(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /** Throws NoSuchElementException when no value is present. */
    fun get(): T = value ?: throw NoSuchElementException("No value present")
}
