/*
 * Shows two settings rows that start the backup flows: export launches exportLauncher with a
 * suggested JSON file name, and restore launches launcher with a JSON MIME type filter.
 */
package app.settings

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.activity.ActivityLauncher

@Composable
internal fun showBackupActions(
    launcher: ActivityLauncher<Array<String>, Uri?>,
    exportLauncher: ActivityLauncher<String, Uri?>
) {
    // remember is keyed on the launcher, so each row keeps the same click lambda across
    // recompositions and makes a new one only when a different launcher instance is passed in.
    showLabeledValue(
        title = "导出备份",
        description = "聊天 · 记忆 · 星图 · 陪伴数据",
        onClick = remember(exportLauncher) {
            { exportLauncher.launch("GaldeRix-backup.json") }
        }
    )
    showLabeledValue(
        title = "恢复备份",
        description = "选择本机保存的 GaldeRix 备份文件",
        onClick = remember(launcher) {
            { launcher.launch(arrayOf("application/json")) }
        }
    )
}
