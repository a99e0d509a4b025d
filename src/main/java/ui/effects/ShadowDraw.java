/*
 * Function2 that makes a stored call to painter.b again. Invoking it with a Composer passes every
 * stored value except flags, in constructor order, then the composer, then r_2.I of the flags. The
 * second invoke argument is ignored, and the result is always Unit.
 */
package ui.effects;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class ShadowDraw implements Function2 {
    public final i_2 painter;
    public final AnimationHolder owner;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier brush;
    public final float radius;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long color;
    public final float offset;
    /**
     * Passed through to painter.b unchanged, just before the composer.
     */
    public final ComposableLambda paint;
    /**
     * Only bit 0 is added before use; every other bit set by the creator reaches r_2.I unchanged.
     */
    public final int flags;

    public ShadowDraw(i_2 painter, AnimationHolder owner, boolean enabled, androidx.compose.ui.Modifier brush, float radius, androidx.compose.ui.graphics.Shape shape, long color, float offset, ComposableLambda paint, int flags) {
        this.painter = painter;
        this.owner = owner;
        this.enabled = enabled;
        this.brush = brush;
        this.radius = radius;
        this.shape = shape;
        this.color = color;
        this.offset = offset;
        this.paint = paint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // bit 0 forces the call to run again
        this.painter.b(this.owner, this.enabled, this.brush, this.radius, this.shape, this.color, this.offset, this.paint, composer, x0.r_2.I(this.flags | 1));
        return Unit.INSTANCE;
    }
}
