@file:Suppress("UNCHECKED_CAST")

package app.memory.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.DiagnosticsSnapshot
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.api.ApiClient
import com.misatia.chat.ui.settings.GaldeRixVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request

// The settings kinds of BackgroundTask (switches 18, 19 and 20), each as a class of its own: the
// merged class can't be built (its switch 11 reads Recomposer's private broadcastFrameClock).

/** Where the update manifest is read; the system property `update.manifestUrl` points it at a stand-in. */
object UpdateCheck {
    @JvmField var manifestUrl: String = System.getProperty("update.manifestUrl") ?: "https://updates.example/app-version.json"
}

/**
 * BackgroundTask switch 18: reads the update manifest; a version other than the installed 0.3.0
 * opens the update dialog, else a snackbar says it is current; a failure says why.
 */
class UpdateCheckTask(
    private val snackbar: SnackbarHostState,
    private val latest: MutableState<*>,
    private val showDialog: MutableState<*>,
    private val checking: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checking = checking as MutableState<Boolean>
        try {
            val request = Request.Builder().url(UpdateCheck.manifestUrl).method("GET", null).build()
            val body = withContext(Dispatchers.IO) {
                ApiClient.http.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    response.body?.string()
                }
            } ?: ""
            val release = Json { ignoreUnknownKeys = true }.decodeFromString(GaldeRixVersion.serializer(), body)
            (latest as MutableState<GaldeRixVersion?>).value = release
            if (!release.version.isBlank() && release.version != "0.3.0") {
                (showDialog as MutableState<Boolean>).value = true
            } else {
                snackbar.showSnackbar("当前已是最新版本 v0.3.0")
            }
        } catch (exception: Exception) {
            snackbar.showSnackbar("检查更新失败：" + (exception.message ?: "网络错误"))
        } finally {
            checking.value = false
        }
    }
}

/** BackgroundTask switch 19: clears the diagnostics log, shows the fresh snapshot and says so. */
class DiagnosticsClearTask(
    private val context: Context,
    private val snackbar: SnackbarHostState,
    private val snapshot: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDiagnostics.clear(context)
        (snapshot as MutableState<DiagnosticsSnapshot?>).value = AppDiagnostics.snapshot(context)
        snackbar.showSnackbar("日志已清空")
    }
}

/** BackgroundTask switch 20: saves [config] under its provider, then shows it as saved, or why it failed. */
class ConfigSaveTask(
    private val context: Context,
    private val config: ApiConfig,
    private val configState: MutableState<*>,
    private val saveResult: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") switchId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = saveResult as MutableState<String?>
        try {
            SettingsStore.saveApiConfig(context, config.provider, config)
            (configState as MutableState<ApiConfig>).value = config
            result.value = "已保存"
        } catch (exception: Exception) {
            result.value = exception.message ?: "保存失败"
        }
    }
}

/** BackgroundTask switch 13: the picked picture becomes the profile avatar (copied into filesDir/avatar). */
class AvatarSaveTask(
    private val context: Context,
    private val uri: android.net.Uri,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") switchId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        val message = try {
            val dir = java.io.File(context.filesDir, "avatar")
            dir.mkdirs()
            val file = java.io.File(dir, "avatar.jpg")
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { input -> java.io.FileOutputStream(file).use { input.copyTo(it) } }
            }
            com.misatia.chat.data.ProfileStore.setAvatar(context, file.absolutePath)
            "头像已更新"
        } catch (e: Exception) {
            "头像保存失败"
        }
        app.chat.coroutines2.showSnackbarNow(snackbar, message)
    }
}

/** ChatTaskCoroutine kind 17: the picked picture becomes the global background (ThemeStore), ≤ 20 MB. */
class BackgroundPersistTask(
    private val context: Context,
    private val uri: android.net.Uri,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val snackbar: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        val result = runCatching { com.misatia.chat.data.ThemeStore.persistBackground(context, uri) }
        val message = when {
            result.isFailure -> "背景设置失败：" + (result.exceptionOrNull()?.message ?: "请重试")
            result.getOrNull() != null -> "背景已更新，玻璃卡片会透出新背景"
            else -> "图片读取失败或超过 20MB"
        }
        app.chat.coroutines2.showSnackbarNow(snackbar, message)
    }
}
