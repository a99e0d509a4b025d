/*
 * Collects data for a chat backup in one of two modes, and implements a suspend function type so
 * it can be passed directly as a coroutine block. Mode 0 takes the last message of every room into
 * a map keyed by room id. Any other mode exports a backup, turns it into JSON and writes it to the
 * picked document on the IO dispatcher. It then reports the outcome in a snackbar.
 */
package app.chat.ui3

import android.content.Context
import android.net.Uri
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.BackupManager
import com.misatia.chat.data.RoomStore
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.chat.state.ChatStore
import app.chat.ui2.AttachmentCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class BackupRoomTask(
    private val mode: Int,
    private val context: Context,
    private val uri: Uri?,
    private val target: SnackbarHostState?,
    private val roomsState: MutableState<List<AiRoom>>?,
    private val map: ChatStore?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The export of a backup to the picked document, as UriLauncher starts it. */
    constructor(context: Context, uri: Uri, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, target: SnackbarHostState) :
        this(1, context, uri, target, null, null)

    /**
     * Ignores the scope it is given and runs the same work as the plain invoke().
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (mode == 0) {
            // Mode 0 needs both roomsState and map to be non-null, or the double-bang throws.
            for (room in roomsState!!.value) {
                val id = room.id
                // first() takes only the flow's first emission, so each room contributes a
                // snapshot and the loop does not keep collecting.
                val msgs = RoomStore.messagesFlow(context, room.id).first()
                // A room with no messages, or whose last message has null content, is stored as an
                // empty string.
                val content = msgs.lastOrNull()?.content ?: ""
                map!!.put(id, content)
            }
        } else {
            // Every non-zero mode takes this export branch, and it needs a non-null target and
            // uri.
            val marker = target!!
            try {
                val backup = BackupManager.export(context)
                val np = BackupManager.toJson(backup)
                withContext(Dispatchers.IO, AttachmentCoroutine(context, uri!!, np, null, 6))
                marker.showSnackbar("备份已导出")
            } catch (e: Throwable) {
                val msg = "导出失败：" + (e.message ?: "请重试")
                marker.showSnackbar(msg)
            }
        }
    }
}
