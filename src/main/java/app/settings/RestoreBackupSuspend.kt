/*
 * Applies an already parsed backup through BackupManager.restore and reports the outcome in a
 * snackbar. On failure it shows the exception message, or a fallback text when the message is
 * null. The class wraps the call as a launchable suspend lambda that ignores its scope.
 */
package app.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.misatia.chat.data.AstroBackup
import com.misatia.chat.data.BackupManager

internal suspend fun restoreBackup(context: Context, backup: AstroBackup, snackbarHost: SnackbarHostState) = runCatching {
    BackupManager.restore(context, backup)
    // Reached only when restore returns without throwing.
    snackbarHost.showSnackbar("备份已恢复，请重启应用")
}.onFailure { snackbarHost.showSnackbar("恢复失败：" + (it.message ?: "请检查文件")) }.let { kotlin.Unit }

/** The launchable form VoiceAgentCoroutine's case 12 starts (the completion last). */
class RestoreBackupSuspend(
    private val context: Context,
    private val backup: AstroBackup,
    private val snackbarHost: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        restoreBackup(context, backup, snackbarHost)
    }
}
