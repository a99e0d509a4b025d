/*
 * Stores the inner-thought mode string unchanged in the caller's MutablePreferences.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setInnerThoughtModeAction(
    writer: MutablePreferences,
    value: String
) {
    writer[SettingsStore.KEY_INNER_THOUGHT] = value
}
