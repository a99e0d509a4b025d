/*
 * Writes the free-companion flag into the MutablePreferences the caller is editing.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setFreeCompanionModeAction(
    writer: MutablePreferences,
    enabled: Boolean
) {
    writer[SettingsStore.KEY_FREE_COMPANION] = enabled
}
