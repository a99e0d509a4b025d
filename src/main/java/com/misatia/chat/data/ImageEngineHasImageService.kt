/*
 * Reports whether image generation is configured, either as an image-purpose auxiliary service or
 * as a siliconflow key; any exception gives false.
 */
package com.misatia.chat.data

import android.content.Context

suspend fun hasImageService(context: Context): Boolean = runCatching {
    val app = context.applicationContext
    SettingsStore.auxiliaryServices(app)
        .any { ImageEngine.isImagePurpose(it) && !it.apiKey.isNullOrBlank() && !it.model.isNullOrBlank() } ||
        SettingsStore.readApiConfig(app, "siliconflow").apiKey.isNotBlank()
}.getOrDefault(false)
