/*
 * Function2 that, when invoked with a Composer, calls painter.a with the stored owner, enabled
 * flag, modifier, the two longs and the width, followed by the composer. The final argument comes
 * from r_2.I on a fixed constant rather than from any field, so it is the same on every call. The
 * second invoke argument is ignored.
 */
package ui.effects;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BorderDraw implements Function2 {
    public final i_2 painter;
    public final AnimationHolder owner;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier brush;
    public final long start;
    public final long end;
    public final float width;

    public BorderDraw(i_2 painter, AnimationHolder owner, boolean enabled, androidx.compose.ui.Modifier brush, long start, long end, float width, int flags) {
        this.painter = painter;
        this.owner = owner;
        this.enabled = enabled;
        this.brush = brush;
        this.start = start;
        this.end = end;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        this.painter.a(this.owner, this.enabled, this.brush, this.start, this.end, this.width, composer, x0.r_2.I(1572865));
        return Unit.INSTANCE;
    }
}
