package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The delegate keeps one DataStore per file; a second instance for that file fails.
 */
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_theme")

/**
 * Persists appearance preferences (custom accent, dark mode, typography scale, optional locally-stored
 * background image) so the UI can apply them on next start.
 *
 * For the background we also keep a tiny SharedPreferences mirror, written synchronously with
 * commit() in [persistBackground], [clearBackground] and [syncMirror], so the path can be read
 * without waiting on the DataStore flow.
 */
object ThemeStore {
    private val KEY_ACCENT = stringPreferencesKey("accent_hex")       // "" = no custom accent
    private val KEY_DARK_MODE = stringPreferencesKey("dark_mode")     // defaults to "system"
    private val KEY_FONT_SCALE = floatPreferencesKey("font_scale")    // 1.0f = normal
    private val KEY_BACKGROUND = stringPreferencesKey("background_path") // "" = none

    // Separate SharedPreferences file holding only the background path.
    private const val MIRROR_NAME = "misatia_theme_mirror"
    private const val MIRROR_KEY = "background_path"

    private fun mirror(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(MIRROR_NAME, Context.MODE_PRIVATE)

    // Upper bound on the size of a copied background image.
    private const val MAX_BACKGROUND_BYTES = 20 * 1024 * 1024

    fun darkModeFlow(context: Context): Flow<String> =
        context.themeDataStore.data.map { it[KEY_DARK_MODE] ?: "system" }

    fun accentFlow(context: Context): Flow<String> =
        context.themeDataStore.data.map { it[KEY_ACCENT].orEmpty() }

    fun fontScaleFlow(context: Context): Flow<Float> =
        context.themeDataStore.data.map { it[KEY_FONT_SCALE] ?: 1.0f }

    fun backgroundPathFlow(context: Context): Flow<String> =
        context.themeDataStore.data.map { it[KEY_BACKGROUND].orEmpty() }

    /**
     * Synchronous read of the background path from the SharedPreferences mirror (NOT the async
     * DataStore flow). See [MIRROR_NAME].
     */
    fun backgroundPathNow(context: Context): String =
        mirror(context).getString(MIRROR_KEY, "").orEmpty()

    suspend fun setDarkMode(context: Context, mode: String) {
        // Any string is stored as given. Only an unset key falls back to "system".
        context.themeDataStore.edit { it[KEY_DARK_MODE] = mode }
    }

    /** A blank value clears the custom accent. */
    suspend fun setAccent(context: Context, hex: String) {
        context.themeDataStore.edit {
            // Removing the key makes accentFlow emit "" again.
            if (hex.isBlank()) it.remove(KEY_ACCENT) else it[KEY_ACCENT] = hex
        }
    }

    suspend fun setFontScale(context: Context, scale: Float) {
        // Out-of-range values are clamped rather than rejected, e.g. 1.5f is stored as 1.3f and
        // 0.5f as 0.8f.
        context.themeDataStore.edit { it[KEY_FONT_SCALE] = scale.coerceIn(0.8f, 1.3f) }
    }

    /**
     * Copy the chosen image into app-private storage (so we keep our own copy independent of the
     * picker's temporary URI), delete the previous custom background if any, remember its path,
     * and return that path (or null if the image couldn't be read). Does the file I/O off the main
     * thread — NO downscaling or cropping here; just a straight copy.
     */
    suspend fun persistBackground(context: Context, uri: Uri): String? = withContext(Dispatchers.IO) {
        runCatching {
            val dir = File(context.filesDir, "backgrounds").apply { mkdirs() }
            // The millisecond timestamp keeps each copy's name apart from the previous one, so the
            // later delete does not remove the new file.
            val out = File(dir, "custom_bg_${System.currentTimeMillis()}.jpg")
            // A provider that returns no stream also gives null.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return@runCatching null
            // Empty images and images over 20 * 1024 * 1024 = 20,971,520 bytes give null before
            // anything is written. The whole stream is already in memory at this point.
            if (bytes.isEmpty() || bytes.size > MAX_BACKGROUND_BYTES) return@runCatching null
            out.writeBytes(bytes)
            // Forget + delete the PREVIOUS background so exactly one custom file persists on disk.
            val previous = backgroundPathFlow(context).first()
            context.themeDataStore.edit { it[KEY_BACKGROUND] = out.absolutePath }
            // commit() (not apply()) = synchronous disk write on THIS thread, so the mirror is durable immediately.
            mirror(context).edit().putString(MIRROR_KEY, out.absolutePath).commit()
            // The old file is deleted only after both stores point at the new path, so a failure
            // earlier leaves the previous background in place. A failed delete is ignored and does
            // not drop the returned path.
            if (previous.isNotBlank() && previous != out.absolutePath) runCatching { File(previous).delete() }
            out.absolutePath
        }.getOrNull()
    }

    suspend fun clearBackground(context: Context) {
        // Read before removal, otherwise the file to delete would no longer be known.
        val previous = backgroundPathFlow(context).first()
        context.themeDataStore.edit { it.remove(KEY_BACKGROUND) }
        // commit() (not apply()) so the mirror is cleared synchronously.
        mirror(context).edit().remove(MIRROR_KEY).commit()
        runCatching { if (previous.isNotBlank()) File(previous).delete() }
    }

    /** Writes the background path to the SharedPreferences mirror synchronously. */
    fun syncMirror(context: Context, path: String) {
        // Only the mirror is written here. The DataStore value is left as it is.
        mirror(context).edit().putString(MIRROR_KEY, path).commit()
    }
}
