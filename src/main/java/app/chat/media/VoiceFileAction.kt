package app.chat.media

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.chat.ui5.ChatMessage
import java.io.File

/**
 * 导出语音 (ChatSessionPanel's user menu): shares the message's voice file as audio/wav through the
 * app's FileProvider, then closes the menu. The same body is DeferredTask's kind 3 (left out).
 */
class VoiceFileAction(val context: Context, val message: ChatMessage, val menuOpen: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        val file = File(message.audioPath!!)
        if (file.exists()) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            runCatching { context.startActivity(Intent.createChooser(intent, "导出语音")) }
        }
        menuOpen.value = false
    }
}
