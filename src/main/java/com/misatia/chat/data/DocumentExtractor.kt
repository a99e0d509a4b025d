package com.misatia.chat.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the text of a file the user attaches to a chat: plain-text files and Word (.docx) documents. */
object DocumentExtractor {
    /** The file's name and text, or null when it can't be read or holds no text. */
    suspend fun extract(context: Context, uri: Uri): ExtractedDocument? = withContext(Dispatchers.IO) {
        runCatching {
            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
                ?: uri.lastPathSegment ?: "文档"
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@runCatching null
            val text = if (name.endsWith(".docx", ignoreCase = true)) docxText(bytes)
            else bytes.takeIf { 0.toByte() !in it }?.toString(Charsets.UTF_8)
            text?.trim()?.takeIf { it.isNotEmpty() }?.let { ExtractedDocument(name, it) }
        }.getOrNull()
    }

    /** The paragraphs of word/document.xml, one per line, without the markup. */
    private fun docxText(bytes: ByteArray): String? {
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: return null
                if (entry.name != "word/document.xml") continue
                return zip.readBytes().toString(Charsets.UTF_8)
                    .replace("</w:p>", "\n").replace(Regex("<[^>]+>"), "")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
            }
        }
    }
}
