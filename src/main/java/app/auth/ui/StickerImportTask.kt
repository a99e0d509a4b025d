/*
 * Copies the content behind pendingStickerUri into a new file under filesDir/stickers, records it
 * in StickerStore with the pending tags, category and name, then reloads stickersList. As a
 * Function0<Unit> it can be passed wherever a () -> Unit is expected. inStickerImport is reset to
 * false on both the failure and success paths.
 */
package app.auth.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.Sticker
import com.misatia.chat.data.StickerStore
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * 表情包导入：把 [pendingStickerUri] 指向的内容复制到 [context] 的 `filesDir/stickers` 目录 →
 * 写入 [StickerStore]，再刷新 [stickersList]。
 */
internal class StickerImportTask(
    private val context: Context,
    private val pendingStickerUri: MutableState<Uri?>,
    private val pendingStickerTags: MutableState<String>,
    private val pendingStickerCategory: MutableState<String>,
    private val pendingStickerName: MutableState<String>,
    private val stickersList: MutableState<List<Sticker>>,
    private val inStickerImport: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val context = context
        val stickersList = stickersList
        val inStickerImport = inStickerImport
        val pendingStickerUri = pendingStickerUri
        val tags = pendingStickerTags
        val category = pendingStickerCategory
        val name = pendingStickerName
        // One UUID serves as both the sticker id and the file name.
        val id = UUID.randomUUID().toString()
        val dir = File(context.filesDir, "stickers").also { it.mkdirs() }
        val file = File(dir, "$id.png")
        // If the copy fails (including a missing uri), no sticker is recorded.
        val copied = runCatching {
            // copyTo returns a non-null byte count on success, while a null stream makes the chain
            // null and counts as failure.
            context.contentResolver.openInputStream(pendingStickerUri.value!!)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            }
        }.getOrNull() != null
        if (!copied) {
            file.delete()
            inStickerImport.value = false
            return
        }
        // Tags split on ASCII and full-width commas, then are trimmed and blanks dropped: "cat，
        // cute,,fun" gives cat, cute, fun.
        StickerStore.add(
            context,
            Sticker(
                id = id,
                path = file.absolutePath,
                pool = category.value.trim(),
                label = name.value,
                tags = tags.value
                    .split(',', '，')
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                    .toList(),
                createdAt = System.currentTimeMillis()
            )
        )
        // The list is reloaded from the store, not appended locally.
        stickersList.value = StickerStore.list(context)
        inStickerImport.value = false
    }
}
