// Stand-in for the Noveo preferences library (com.noveogroup.preferences): one preference, read,
// saved and removed through RxJava. Nothing runs until the result is subscribed.
package com.noveogroup.preferences.rx.api

import android.content.SharedPreferences

import com.noveogroup.preferences.PreferenceStrategy

import io.reactivex.Completable
import io.reactivex.Single

class RxPreference<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val strategy: PreferenceStrategy<T>,
    private val defaultValue: T?
) {

    /** Emits the stored value, or the default value, or an empty Optional when there is neither. */
    fun read(): Single<Optional<T>> =
        Single.fromCallable { Optional(strategy.reader(sharedPreferences, key, defaultValue)) }

    fun save(value: T): Completable = edit { editor -> strategy.saver(editor, key, value) }

    fun remove(): Completable = edit { editor ->
        sharedPreferences.all.keys
            .filter { strategy.keyFilter.matches(it, key) }
            .forEach { strategy.remover(editor, it) }
    }

    private fun edit(change: (SharedPreferences.Editor) -> Unit): Completable = Completable.fromAction {
        val editor = sharedPreferences.edit()
        change(editor)
        if (!strategy.commit) {
            editor.apply()
        } else if (!editor.commit()) {
            throw IllegalStateException("Preference $key was not written")
        }
    }
}
