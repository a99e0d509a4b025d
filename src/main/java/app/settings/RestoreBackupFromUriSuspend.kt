/*
 * Loads a user-picked backup file and stages it for a later restore. restoreBackupFromUri reads
 * the Uri's text on the IO dispatcher, parses it with BackupManager and warns when any stored
 * config carries a key. It then publishes the Uri and a key-stripped copy of the backup into the
 * two states. Any failure in reading or parsing is caught and shown in a snackbar, and the
 * function returns Unit either way. The class wraps the call as a suspend lambda that a coroutine
 * scope can launch.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AstroBackup
import com.misatia.chat.data.BackupManager
import com.misatia.chat.data.redactSecrets

internal suspend fun restoreBackupFromUri(
    context: Context,
    uri: Uri,
    snackbarHost: SnackbarHostState,
    uriFlowParam: MutableState<Uri?>,
    backupFlowParam: MutableState<AstroBackup?>,
) = runCatching {
    val text = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // A null stream gives null here, which becomes empty text that is still passed to
        // fromJson.
        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
    } ?: ""
    // A null parse result throws, so runCatching routes it to the failure snackbar and leaves both
    // states unchanged.
    val backup = BackupManager.fromJson(text) ?: error("不是有效的备份文件")
    // showSnackbar suspends until the notice is dismissed, so the states below are set only
    // afterwards.
    if (backup.apiConfigs.values.any { it.apiKey.isNotBlank() || it.ttsApiKey.isNotBlank() || it.weatherKey.isNotBlank() || it.dashscopeApiKey.isNotBlank() }) {
        snackbarHost.showSnackbar("该备份包含旧版 API Key，导入时将忽略密钥，只恢复其他数据")
    }
    uriFlowParam.value = uri
    // Keys are stripped from the imported configs before the backup is kept for restoring.
    backupFlowParam.value = backup.copy(apiConfigs = backup.apiConfigs.mapValues { (_, c) -> c.redactSecrets() })
}.onFailure { snackbarHost.showSnackbar("恢复失败：" + (it.message ?: "请检查文件")) }.let { kotlin.Unit }

/** The launchable form UriPickerCallback starts with the picked backup file (its phase 1). */
@Suppress("UNCHECKED_CAST")
class RestoreBackupFromUriSuspend(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val snackbarHost: SnackbarHostState,
    private val uriState: MutableState<*>,
    private val backupState: MutableState<*>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope argument is not used; all work is delegated.
        restoreBackupFromUri(context, uri, snackbarHost, uriState as MutableState<Uri?>, backupState as MutableState<AstroBackup?>)
    }
}
