/*
 * Wraps a fixed value as a Provider whose get always returns it.
 */
package com.ralvonix.muscletech.verify.publicapp.di.provider

import javax.inject.Provider

abstract class DefaultProvider<T>(private val value: T) : Provider<T> {
    override fun get() = value
}
