/*
 * Keeps a kind, Modifier, duration, animation switch and ComposableLambda for one
 * AppComponentsKt.FreeModeSwitch call, and replays it with the given Composer. Unlike its siblings
 * it has no trailing count, and the kind goes first.
 */
package app.audio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class TimedInvoker implements Function2 {
    public final androidx.compose.ui.Modifier style;
    public final long duration;
    public final boolean animated;
    public final ComposableLambda scope;
    public final int flags;
    public final int kind;
    public TimedInvoker(int kind, androidx.compose.ui.Modifier style, long duration, boolean animated, ComposableLambda scope, int flags) {
        this.kind = kind;
        this.style = style;
        this.duration = duration;
        this.animated = animated;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Number)changed).intValue();
        // Stored flags 2 become 3 here before x0.r_2.I converts them.
        int updatedFlags = x0.r_2.I(this.flags | 1);
        AppComponentsKt.FreeModeSwitch(this.kind, this.style, this.duration, this.animated, this.scope, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
