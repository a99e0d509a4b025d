/*
 * Suspend helpers for the chat screen: tracking a press through two pointer handlers, adding a
 * looked-up agent to a route list, hiding the keyboard, decoding a bitmap from a file path,
 * reading QR text from a content URI and writing text to one. The path and QR readers turn
 * failures into null, while the text writer lets stream exceptions reach the caller.
 * AttachmentCoroutine is a callable object that only runs that writer.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.route.ChatRoute
import com.misatia.chat.data.AddedAgent
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts two pointer handlers side by side; the job of the second one is returned.
fun launchPressTracking(scope: CoroutineScope, pointerScope: PointerInputScope, observer: c0.s1_2): Job {
    // This handler repeats for each gesture, so the observer hears every down and release; the
    // drag handler below also calls c() when a drag ends.
    scope.launch { pointerScope.awaitEachGesture { syncPollOnce(this, observer) } }
    return scope.launch { pointerScope.detectDragGestures(onDragEnd = { observer.c() }) { _, _ -> } }
}

suspend fun loadAgentIntoList(agentId: String?, list: MutableList<ChatRoute>, agents: MutableState<List<AddedAgent>>) {
    if (agentId != null) {
        // A null id or no matching agent leaves the list unchanged; if several agents share the
        // id, only the first is used.
        val agent = agents.value.firstOrNull { it.id == agentId }
        if (agent != null) {
            list.add(ChatRoute(agent.id, 12, agent.name, null))
        }
    }
}

suspend fun showIfEnabled(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    enabled: MutableState<Boolean>
) {
    if (enabled.value) {
        // With a null controller, only the focus is cleared.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}

suspend fun loadBitmapFromPath(path: String?, state: MutableState<Bitmap?>) {
    if (path != null) {
        val result = runCatching { BitmapFactory.decodeFile(path) }
        // A null path leaves the state untouched, but an undecodable file or a thrown error sets
        // it to null, replacing any earlier bitmap.
        state.value = result.getOrNull()
    }
}

// Copies the source values into the target only from the second run on.
suspend fun applyAfterFirstRun(firstRunFlag: o2.v1_2, target: t0.n_2, source: t0.h8_2) {
    if (firstRunFlag.a == true) {
        target.a(source.e())
        target.d(source.f())
    }
    // The flag is set after the check, so the first call only sets it and copies nothing.
    firstRunFlag.a = true
}

suspend fun readQrCode(context: Context, uri: Uri): String? {
    return runCatching {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            val bitmap = BitmapFactory.decodeStream(stream) ?: return@use null
            // One packed colour int per pixel, read row by row; for example, a 100 by 50 image
            // gives 5000 entries.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            val binary = BinaryBitmap(HybridBinarizer(source))
            // When no code is found, decode throws and runCatching turns that into null, as it
            // does for a URI that cannot be opened.
            MultiFormatReader().decode(binary).text
        }
    }.getOrNull()
}

// Returns null when no output stream could be opened.
suspend fun writeText(context: Context, uri: Uri, text: String): Unit? {
    return context.contentResolver.openOutputStream(uri)?.use { stream ->
        stream.write(text.toByteArray(Charsets.UTF_8))
    }
}

/** The IO steps BackupRoomTask runs under withContext; kind 6 writes [text] to the picked document. */
class AttachmentCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? = writeText(context, uri, text)
}
