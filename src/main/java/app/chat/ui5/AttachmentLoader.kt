package app.chat.ui5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.FileOutputStream

/**
 * Background loading for picked attachments, one job per [Kind]:
 * [Kind.FILE] copies the picked content into filesDir/chat_files and returns a [ChatFile]
 * (path, display name, mime type, size); [Kind.IMAGE] decodes, downscales and writes a JPEG
 * under filesDir/chat_images and returns its absolute path; [Kind.PREVIEW] decodes the content
 * into a [Bitmap]; [Kind.TEXT] reads the content as a UTF-8 string.
 */
class AttachmentLoader(
    private val kind: Kind,
    private val context: Context,
    private val uri: Uri,
) {
    enum class Kind { FILE, IMAGE, PREVIEW, TEXT }

    /** LoadAttachmentLambda's form: [mode] 0 loads a file, any other an image. */
    constructor(context: Context, uri: Uri, @Suppress("UNUSED_PARAMETER") unused: Any?, mode: Int) :
        this(if (mode == 0) Kind.FILE else Kind.IMAGE, context, uri)

    suspend operator fun invoke(): Any? = load()

    suspend fun load(): Any? = when (kind) {
        Kind.FILE -> try {
            val resolver = context.contentResolver
            // This is used when the provider gives no display name.
            var displayName = "file_" + System.currentTimeMillis()
            resolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) c.getString(idx)?.let { displayName = it }
                }
            }
            val mime = resolver.getType(uri) ?: "application/octet-stream"
            val safeName = java.util.regex.Pattern.compile("[^\\w.\\u4e00-\\u9fff-]").matcher(displayName).replaceAll("_")
            val shortName = safeName.take(80)
            val outFile = java.io.File(context.filesDir, "chat_files").apply { mkdirs() }
                .resolve("chat_${System.currentTimeMillis()}_${shortName}")
            val input = resolver.openInputStream(uri) ?: return null
            input.use { inp -> FileOutputStream(outFile).use { out -> inp.copyTo(out) } }
            // The result keeps the unsanitized display name, and the size is that of the written
            // copy.
            ChatFile(outFile.absolutePath, displayName, mime, outFile.length())
        } catch (_: Exception) {
            null
        }
        // Downscale the picked image (long edge <= 1280), write it as JPEG q88 to
        // filesDir/chat_images/chat_<ts>.jpg and return that absolute path.
        Kind.IMAGE -> try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val src = input.use { BitmapFactory.decodeStream(it) } ?: return null
            val longEdge = maxOf(src.width, src.height)
            val scaled = if (longEdge > 1280) {
                val s = 1280f / longEdge
                // Example: 4000x3000 gives s = 0.32 and 1280x960. coerceAtLeast(1) keeps a very
                // thin image from scaling to zero width or height.
                Bitmap.createScaledBitmap(src, (src.width * s).toInt().coerceAtLeast(1), (src.height * s).toInt().coerceAtLeast(1), true)
            } else src
            val dir = java.io.File(context.filesDir, "chat_images").apply { mkdirs() }
            val out = java.io.File(dir, "chat_${System.currentTimeMillis()}.jpg")
            FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 88, it) }
            // With no downscale, scaled is src, so it is recycled only once.
            if (scaled !== src) scaled.recycle()
            src.recycle()
            out.absolutePath
        } catch (_: Exception) {
            null
        }
        // There is no try here, so decode and read exceptions reach the caller, unlike FILE and
        // IMAGE.
        Kind.PREVIEW -> {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { BitmapFactory.decodeStream(it) }
        }
        Kind.TEXT -> {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { String(it.readBytes(), Charsets.UTF_8) }
        }
    }
}
