// Stand-in for the Noveo preferences library (com.noveogroup.preferences), which no registry here
// serves: how a value of type T is written to, read from and removed from SharedPreferences.
package com.noveogroup.preferences

import android.content.SharedPreferences

/**
 * reader gets the default value and returns null when nothing is stored. keyFilter tells which
 * stored keys belong to the preference, so remove() removes each of them through remover.
 * commit writes at once and reports a failed write; otherwise writes are applied in the background.
 */
class PreferenceStrategy<T>(
    val saver: (SharedPreferences.Editor?, String, T?) -> Unit,
    val reader: (SharedPreferences, String, T?) -> T?,
    val remover: (SharedPreferences.Editor, String) -> Unit,
    val keyFilter: KeyFilter,
    val commit: Boolean
) {

    enum class KeyFilter {
        /** Only the key itself. */
        EQUALS;

        fun matches(storedKey: String, key: String): Boolean = storedKey == key
    }
}
