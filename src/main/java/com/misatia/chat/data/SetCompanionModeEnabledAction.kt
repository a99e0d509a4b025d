/*
 * Writes the companion-mode flag into the MutablePreferences the caller is editing.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setCompanionModeEnabledAction(
    writer: MutablePreferences,
    enabled: Boolean
) {
    writer[SettingsStore.KEY_COMPANION_MODE] = enabled
}
