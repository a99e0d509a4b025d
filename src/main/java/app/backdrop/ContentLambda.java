/*
 * Captures the arguments of a backdrop surface call and replays them through
 * BackdropSurfaceKt.backdropSurface when invoked with a Composer.
 */
package app.backdrop;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import compose.ComposeUtils;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final float amount;
    public final boolean backdropEnabled;
    public final long backdropSurfaceColor;
    public final ComposableLambda content;
    public final boolean shouldShowSurface;

    public ContentLambda(boolean backdropEnabled, long backdropSurfaceColor, boolean shouldShowSurface, float amount, ComposableLambda content, int i) {
        this.backdropEnabled = backdropEnabled;
        this.backdropSurfaceColor = backdropSurfaceColor;
        this.shouldShowSurface = shouldShowSurface;
        this.amount = amount;
        this.content = content;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask is a fixed constant, so every invocation passes the same flags; the
        // Integer argument is only checked for null by the getClass call above.
        int flags = ComposeUtils.updateChangedFlags(24577);
        BackdropSurfaceKt.backdropSurface(this.backdropEnabled, this.backdropSurfaceColor, this.shouldShowSurface, this.amount, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
