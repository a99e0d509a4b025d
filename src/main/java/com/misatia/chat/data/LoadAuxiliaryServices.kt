/*
 * Loads the auxiliary service list, stored as a JSON string in secure preferences, and decodes it
 * on the IO dispatcher.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

suspend fun auxiliaryServices(context: Context): List<AuxiliaryService> = withContext(Dispatchers.IO) {
    try {
        val raw = SettingsStore.securePrefs(context).getString("auxiliary_services", "") ?: ""
        // A missing or blank value skips decoding and yields an empty list.
        if (raw.isBlank()) emptyList()
        else ApiClient.json.decodeFromString(
            ListSerializer(AuxiliaryService.serializer()), raw,
        )
    } catch (e: Throwable) {
        // Any failure, from opening preferences to malformed JSON, also yields an empty list
        // instead of propagating.
        emptyList()
    }
}
