/*
 * Resumes a waiting coroutine with the newest image from an ImageReader as soon as that reader
 * reports an available image.
 */
package app.vision;

import android.media.ImageReader;
import kotlinx.coroutines.CancellableContinuation;

public final class ImageAvailableCallback implements ImageReader.OnImageAvailableListener {
    public final CancellableContinuation continuation;

    public ImageAvailableCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        continuation.resumeWith(reader.acquireLatestImage());
    }
}
