package app.lists

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.AuxiliaryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The 模型 API page's auxiliary service rows (kind 3): [items] holds each service with the action
 * that removes it; 删除 runs it and says so in [hostState].
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ListItemContent(
    items: List<*>,
    onImport: () -> Unit,
    onModelChange: () -> Unit,
    scope: CoroutineScope,
    hostState: SnackbarHostState,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val (service, remove) = items[index] as Pair<AuxiliaryService, () -> Unit>
    Row {
        Text("${service.name}（${service.purpose}）· ${service.model}", Modifier.weight(1f).padding(top = 12.dp), color = astroColors().textPrimary)
        TextButton(onClick = {
            remove()
            scope.launch { hostState.showSnackbar("已删除 ${service.name}") }
        }) { Text("删除") }
    }
}
