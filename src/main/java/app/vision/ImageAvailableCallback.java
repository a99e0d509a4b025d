package app.vision;

import android.media.ImageReader;

/**
 * Listener that resumes the stored continuation with reader.acquireLatestImage() each time the
 * reader reports an image.
 */
public final class ImageAvailableCallback implements ImageReader.OnImageAvailableListener {
    public final j8.g_2 continuation;

    public ImageAvailableCallback(j8.g_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        continuation.resumeWith(reader.acquireLatestImage());
    }
}
