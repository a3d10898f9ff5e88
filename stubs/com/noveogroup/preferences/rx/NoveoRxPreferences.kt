// Stand-in for the Noveo preferences library (com.noveogroup.preferences), which no registry here
// serves: typed preferences over the app's default SharedPreferences, read and written through
// RxJava.
package com.noveogroup.preferences.rx

import android.content.Context
import android.content.SharedPreferences

import com.noveogroup.preferences.PreferenceStrategy
import com.noveogroup.preferences.rx.api.RxPreference

class NoveoRxPreferences(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun <T> getObject(key: String, strategy: PreferenceStrategy<T>): RxPreference<T> =
        RxPreference(sharedPreferences, key, strategy, null)

    fun getBoolean(key: String): RxPreference<Boolean> = getBoolean(key, null)

    /** Each typed preference reads its default value while nothing is stored under the key. */
    fun getBoolean(key: String, defaultValue: Boolean?): RxPreference<Boolean> = RxPreference(
        sharedPreferences, key,
        strategy<Boolean>({ editor, name, value -> editor.putBoolean(name, value) }, { preferences, name ->
            preferences.getBoolean(name, false)
        }),
        defaultValue
    )

    fun getString(key: String): RxPreference<String> = getString(key, null)

    fun getString(key: String, defaultValue: String?): RxPreference<String> = RxPreference(
        sharedPreferences, key,
        strategy<String>({ editor, name, value -> editor.putString(name, value) }, { preferences, name ->
            preferences.getString(name, null)
        }),
        defaultValue
    )

    fun getInt(key: String): RxPreference<Int> = getInt(key, null)

    fun getInt(key: String, defaultValue: Int?): RxPreference<Int> = RxPreference(
        sharedPreferences, key,
        strategy<Int>({ editor, name, value -> editor.putInt(name, value) }, { preferences, name ->
            preferences.getInt(name, 0)
        }),
        defaultValue
    )

    /**
     * A strategy for one plain type: a null value is removed, and a key that is not stored reads as
     * the default value.
     */
    private fun <T : Any> strategy(
        put: (SharedPreferences.Editor, String, T) -> Unit,
        get: (SharedPreferences, String) -> T?
    ): PreferenceStrategy<T> = PreferenceStrategy(
        { editor, name, value ->
            if (editor != null) {
                if (value == null) editor.remove(name) else put(editor, name, value)
            }
        },
        { preferences, name, defaultValue -> if (preferences.contains(name)) get(preferences, name) else defaultValue },
        { editor, name -> editor.remove(name) },
        PreferenceStrategy.KeyFilter.EQUALS,
        true
    )
}
