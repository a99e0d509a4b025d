/*
 * Serializable record of one release's version, name, notes, APK link and release time.
 */
package com.misatia.chat.ui.settings

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input missing any key.
 */
@Serializable
data class GaldeRixVersion(
    val version: String = "",
    val name: String = "",
    val notes: String = "",
    val apkUrl: String = "",
    val releaseAt: String = "",
)
