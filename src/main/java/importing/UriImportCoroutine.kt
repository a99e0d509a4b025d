/*
 * Runs as a suspend function on a coroutine scope. It reads the QR code in the picture at the URI,
 * then hands the decoded text to ScanResults for handling, together with the scope, the stored
 * state, the context and the result callback.
 */
package importing

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.ui2.readQrCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.ScanResults

/** QrScanLambda's picked-image import (kind 15): reads the QR in the picture and hands its text to ScanResults. */
class UriImportCoroutine(
    private val state: MutableState<Any?>,
    private val context: Context,
    private val uri: Uri,
    private val scope: CoroutineScope,
    private val onResult: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        // The read happens on Dispatchers.IO, so it stays off the calling dispatcher; withContext
        // resumes on the caller's context before the text is handled.
        val text = withContext(Dispatchers.IO) { readQrCode(context, uri) }
        ScanResults.handleScanResult(scope, state, context, onResult, text)
    }
}
