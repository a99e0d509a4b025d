package h4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Shortened name of DataStore's Preferences (R8 merged MutablePreferences into it): read in the
 * settings collectors, written in the settings edit blocks handed to DataStore.edit.
 */
typealias b_2 = Preferences

/** Preferences.get */
fun <T> b_2.c(key: Preferences.Key<T>): T? = get(key)

/** MutablePreferences.set: only called on the preferences DataStore.edit hands in. */
fun <T> b_2.e(key: Preferences.Key<T>, value: T) {
    (this as MutablePreferences)[key] = value
}
