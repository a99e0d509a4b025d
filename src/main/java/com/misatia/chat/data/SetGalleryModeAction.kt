/*
 * Stores the gallery mode string unchanged in the caller's MutablePreferences.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setGalleryModeAction(
    writer: MutablePreferences,
    value: String
) {
    writer[SettingsStore.KEY_GALLERY] = value
}
