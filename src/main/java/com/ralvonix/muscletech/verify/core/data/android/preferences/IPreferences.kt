/*
 * Rx contract over a key-value store, with typed reads, writes and removals for strings, ints and
 * booleans.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Key-value app preferences: reads give the stored value or the default, writes and removals
 * complete once done.
 */
interface IPreferences {

    fun getString(key: String, default: String): Single<String>
    fun getInt(key: String, defaultValue: Int): Single<Int>
    fun getBool(key: String, defaultValue: Boolean): Single<Boolean>

    fun putString(key: String, value: String): Completable
    fun putInt(key: String, value: Int): Completable
    /**
     * GdprGateway writes its consent flag through this method and reads it back through getBool.
     */
    fun putBoolean(key: String, value: Boolean): Completable

    /**
     * Each type has its own remove method, matching the put method that wrote the key.
     */
    fun removeString(key: String): Completable
    fun removeInt(key: String): Completable
    fun removeBoolean(key: String): Completable
}
