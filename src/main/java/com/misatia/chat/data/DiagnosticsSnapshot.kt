package com.misatia.chat.data

/**
 * What [AppDiagnostics.snapshot] gathers for the diagnostics report: app and device, the active
 * provider (whether a key is set, never the key), counts from the stores and the last log line.
 */
data class DiagnosticsSnapshot(
    val versionName: String = "",
    val versionCode: Long = 0L,
    val device: String = "",
    val androidVersion: String = "",
    val provider: String = "",
    val baseUrl: String = "",
    val model: String = "",
    val apiKeySet: Boolean = false,
    val agentCount: Int = 0,
    val sessionCount: Int = 0,
    val memoryStarCount: Int = 0,
    val momentCount: Int = 0,
    val lastDiagnostic: String = "",
)
