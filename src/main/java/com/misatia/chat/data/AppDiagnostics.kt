/*
 * Keeps a short rolling diagnostics log in the app's private files directory and builds a summary
 * of app, device, API settings and store counts. Every read, write and delete of the log file
 * happens under one lock, so record, log and clear never interleave; log and clear switch to the
 * IO dispatcher, while record runs on the caller's thread. The snapshot takes the current value of
 * each store's flow once and adds the newest log line.
 */
package com.misatia.chat.data

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object AppDiagnostics {
    private const val FILE_NAME = "diagnostics.log"
    private const val MAX_LINES = 50
    private val lock = Any()

    fun record(context: Context, message: String) {
        if (message.isBlank()) {
            return
        }
        // Newlines become " | " so each message fills exactly one line, which the line-based
        // trimming below depends on.
        val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date()) + " " + message.replace("\n", " | ")
        synchronized(lock) {
            // Any read or write failure is swallowed, so recording never throws and the entry is
            // simply lost.
            runCatching {
                val file = File(context.filesDir, FILE_NAME)
                // Keep only the most recent MAX_LINES entries, including the new one.
                val next = ((if (file.exists()) file.readLines() else emptyList()).takeLast(MAX_LINES - 1) + line)
                    .joinToString("\n")
                // With 50 lines on disk, the last 49 plus the new one are written back, so the
                // file stays at 50 lines.
                file.writeText(next + "\n")
            }
        }
    }

    suspend fun log(context: Context): String = withContext(Dispatchers.IO) {
        synchronized(lock) {
            val file = File(context.filesDir, FILE_NAME)
            // Returns an empty string before anything is recorded or after clear.
            if (file.exists()) file.readText() else ""
        }
    }

    suspend fun clear(context: Context) {
        withContext<Unit>(Dispatchers.IO) {
            synchronized(lock) {
                File(context.filesDir, FILE_NAME).delete()
            }
        }
    }

    suspend fun snapshot(context: Context): DiagnosticsSnapshot = withContext(Dispatchers.IO) {
        val agents = AgentStore.flow(context).first()
        val api = SettingsStore.readApiConfig(context)
        var sessions = 0
        for (agent in agents) {
            // Session counts are summed over all agents, reading one emission per agent's flow.
            sessions += SessionStore.sessionListFlow(context, agent.id).first().size
        }
        var memories = 0
        for (agent in agents) {
            memories += MemoryStore.flow(context, agent.id).first().size
        }
        val moments = MomentsStore.flow(context).first().size
        // If package info can't be read, the version name becomes empty and the version code 0.
        val pkg = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        // Only whether an API key is set is reported, never the key itself; lastDiagnostic goes
        // through log, which waits on the same lock as record.
        DiagnosticsSnapshot(
            versionName = pkg?.versionName.orEmpty(),
            versionCode = pkg?.longVersionCode ?: 0L,
            device = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL,
            androidVersion = android.os.Build.VERSION.RELEASE + " (API " + android.os.Build.VERSION.SDK_INT + ")",
            provider = api.provider,
            baseUrl = api.baseUrl,
            model = api.model,
            apiKeySet = api.apiKey.isNotBlank(),
            agentCount = agents.size,
            sessionCount = sessions,
            memoryStarCount = memories,
            momentCount = moments,
            lastDiagnostic = log(context).lines().lastOrNull { it.isNotBlank() }.orEmpty()
        )
    }
}
