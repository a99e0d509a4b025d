@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.backdrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import com.misatia.chat.data.SenseVoiceModelStore
import n0.p_2
import app.chat.coroutines2.p8
import app.chat.coroutines2.a
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Decodes the image at [path], downsampling by powers of two while the result stays
 * at least 1440 px wide, and caches it. Any decode failure yields null.
 */
internal suspend fun decodeBackdropBitmap(path: String): Bitmap? {
    val decoded: Bitmap = runCatching {
        val decodeBounds = BitmapFactory.Options()
        // This pass reads only the dimensions into outWidth and allocates no pixels.
        decodeBounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, decodeBounds)
        var sampleSize = 1
        // Sampling halves the width while it stays at least 1440. For a 6000 px image, 3000 and
        // 1500 both qualify, giving 4 (about 1500 px). Any width under 2880 keeps 1.
        while (decodeBounds.outWidth / (sampleSize * 2) >= 1_440) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = sampleSize
        BitmapFactory.decodeFile(path, decodeOptions)
    }.getOrNull() ?: return null
    // Only successful decodes are cached.
    ThemeCache.bitmaps[path] = decoded
    return decoded
}

/** Creates a text classification session for the request's widget type and stores it on the request. */
private suspend fun createTextSession(request: p_2): TextClassifier {
    val service = request.b.getSystemService(TextClassificationManager::class.java)
    // Ordinal 0 maps to edit text and 1 to text view; any other ordinal throws.
    val widgetType = when (request.c.ordinal) {
        0 -> "edittext"
        1 -> "textview"
        else -> throw NoWhenBranchMatchedException()
    }
    val session = service!!.createTextClassificationSession(
        TextClassificationContext.Builder(request.b.packageName, widgetType).build()
    )
    // The session is stored on the request before it is returned.
    request.f = session
    return session
}

private suspend fun refreshSenseVoiceModel(context: Context) {
    SenseVoiceModelStore.refresh(context)
}

private suspend fun p8.releaseModel() {
    a()
}

/** The suspend lambdas of this file as ThemeLoaderCoroutine hands them to withContext: kind 0 decodes the wallpaper at [path]. */
class BackdropTask(private val path: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) :
    Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { decodeBackdropBitmap(path) }.startCoroutineUninterceptedOrReturn(continuation)
}
