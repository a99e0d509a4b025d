package app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.Label
import garnerio.ActionButtonLambda

/**
 * The 模型 API page's button rows (SettingsScreenContent): 10 返回, 11 导出二维码, 12 模型调用逻辑
 * (the image routing page), 13 保存; each calls [onClick].
 */
fun CallbackItemContent(onClick: () -> Unit, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        10 -> TextButton(onClick) { Text("返回") }
        13 -> Button(onClick, Modifier.fillMaxWidth()) { Label(ActionButtonLambda(0)) }
        else -> OutlinedButton(onClick) { Label(ActionButtonLambda(if (kind == 11) 16 else 15)) }
    }
}
