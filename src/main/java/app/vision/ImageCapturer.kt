package app.vision

import android.media.Image
import android.media.ImageReader
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the next image an ImageReader reports: ImageAvailableCallback resumes the wait with
 * the reader's latest image (ImageContinuation is this function's frame as the release build left it).
 */
class ImageCapturer {
    suspend fun acquireImage(reader: ImageReader): Image? = suspendCancellableCoroutine { continuation ->
        reader.setOnImageAvailableListener(ImageAvailableCallback(continuation), null)
        continuation.invokeOnCancellation { reader.setOnImageAvailableListener(null, null) }
    }
}
