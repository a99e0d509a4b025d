package app.chat.ui5

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.File

/**
 * ChatListLambda's picker callbacks: the picked [uri] is loaded as a file ([kind] 0) or an image
 * (any other) by LoadAttachmentLambda into [state], or the snackbar says it could not be read.
 */
@Suppress("UNCHECKED_CAST")
suspend fun importPickedUri(context: Context, uri: Uri, snackbar: SnackbarHostState, state: MutableState<*>, kind: Int) =
    coroutineScope { LoadAttachmentLambda(kind, context, uri, snackbar, state as MutableState<Any?>).invoke(this) }

/** A row's key in ChatListLambda's list of attachments: a file's path, an image's own path. */
fun chatListKey(item: Any?): Any = (item as? ChatFile)?.path ?: item.toString()

/** A row of ChatListLambda's list of attachments: its label, as attachmentPreview shows it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ChatListItem(item: Any?, scope: CoroutineScope, context: Context, snackbar: SnackbarHostState) {
    val label = if (item is ChatFile) "[文件] ${item.name}" else "[图片] ${File(item.toString()).name}"
    Text(label, Modifier.fillMaxWidth().padding(horizontal = 12.dp), color = AstroColors.current().textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
