/*
 * Holds the state of the suspend function ImageCapturer.acquireImage between suspensions: the
 * captured ImageReader, the latest result and the label. When resumed, it stores the incoming
 * result and calls acquireImage again, passing itself.
 */
package app.vision;

import android.media.ImageReader;

public final class ImageContinuation extends p7.c_2 {
    public ImageReader imageReader;
    public Object result;
    public int label;
    /**
     * The ImageCapturer whose acquireImage is re-entered on every resumption.
     */
    public final ImageCapturer owner;

    public ImageContinuation(ImageCapturer owner, p7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquireImage(null, this);
    }
}
