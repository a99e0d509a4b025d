/*
 * Writes the token-usage display flag into the MutablePreferences the caller is editing.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setShowTokenUsageAction(
    writer: MutablePreferences,
    value: Boolean
) {
    writer[SettingsStore.KEY_SHOW_TOKEN_USAGE] = value
}
