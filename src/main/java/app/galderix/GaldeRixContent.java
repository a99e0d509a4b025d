/*
 * Holds every argument of a GaldeRixText call, and when Compose invokes it with a composer, it
 * calls GaldeRixText again with those arguments and returns Unit.
 */
package app.galderix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.Modifier;

/**
 * Restart block for GaldeRixText. On recomposition it calls the function again with the arguments
 * captured at the end of the last call.
 */
public final class GaldeRixContent implements Function2 {
    public final Modifier modifier;
    public final long textSize;
    public final FontWeight fontWeight;
    public final long color;
    public final int durationMillis;
    public final int delayMillis;
    public final float overlayAlpha;
    public final Function0 onFinished;
    /**
     * The caller's original flags; the restart adds its force bit to these before recalling the
     * function.
     */
    public final int changed;

    public GaldeRixContent(Modifier modifier, long textSize, FontWeight fontWeight, long color, int durationMillis,
            int delayMillis, float overlayAlpha, Function0 onFinished, int changed) {
        this.modifier = modifier;
        this.textSize = textSize;
        this.fontWeight = fontWeight;
        this.color = color;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.overlayAlpha = overlayAlpha;
        this.onFinished = onFinished;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composerValue = (Composer) composer;
        // OR-ing in 1 sets bit 0, the bit that GaldeRixText passes to shouldExecute. The second
        // invoke argument is ignored, so the flags come only from the captured value.
        int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
        GaldeRixComponents.GaldeRixText(modifier, textSize, fontWeight, color, durationMillis, delayMillis, overlayAlpha,
                onFinished, composerValue, updatedFlags);
        return Unit.INSTANCE;
    }
}
