package app.memory.ui

import android.content.Context
import android.net.Uri
import com.misatia.chat.data.DocumentExtractor
import com.misatia.chat.data.ExtractedDocument

/**
 * Puts a picked document's text into the chat input: ChatTaskCoroutine's kind 8, whose class
 * can't be built (see the README); the body is that kind's.
 */
class DocumentTextTask(
    val context: Context, val uri: Uri, val text: String, val onText: (String) -> Unit, val snackbar: t0.d6_2,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        val document: ExtractedDocument? = DocumentExtractor.extract(context, uri)
        if (document != null) {
            // The blank-line separator is added only when there is already text, so an empty
            // input starts straight with the document.
            val separator = if (text.isBlank()) "" else "\n\n"
            onText(text + separator + "\u3010" + document.name + "\u3011\n" + document.text)
        } else {
            app.chat.coroutines2.showSnackbarNow(snackbar, "\u6587\u6863\u8bfb\u53d6\u5931\u8d25\u6216\u6ca1\u6709\u53ef\u63d0\u53d6\u7684\u6587\u5b57")
        }
        return Unit
    }
}
