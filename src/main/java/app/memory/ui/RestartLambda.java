/*
 * Re-runs one of two composables with arguments captured at construction, as a Function2 that
 * takes a Composer. The String/Function0 constructor selects variant 0, which calls
 * MemoryConstellationKt.LabeledActionButton. The Painter constructor selects variant 1, which
 * calls s3_2.a. Each of the two Object fields holds whichever type the chosen variant expects.
 */
package app.memory.ui;

import kotlin.Unit;

import app.chat.coroutines2.s3_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RestartLambda implements Function2 {
    public final int variant;
    /**
     * Holds the Painter for variant 1 and the first action for variant 0. invoke casts it back
     * according to variant, so the pairing set by each constructor must be kept.
     */
    public final Object painterOrAction;
    public final String text;
    /**
     * Holds the Modifier for variant 1 and the second action for variant 0, cast back in the same
     * way.
     */
    public final Object modifierOrAction;
    public final long color;
    public final int changedFlags;

    public RestartLambda(androidx.compose.ui.graphics.painter.Painter painter, String text, androidx.compose.ui.Modifier modifier, long color, int changedFlags) {
        this.variant = 1;
        this.painterOrAction = painter;
        this.text = text;
        this.modifierOrAction = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 firstAction = (Function0) this.painterOrAction;
                Function0 secondAction = (Function0) this.modifierOrAction;
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored flags before they pass through x0.r_2.I, and the
                // result becomes the flags argument. obj2 is never read.
                int flags = x0.r_2.I(this.changedFlags | 1);
                MemoryConstellationKt.LabeledActionButton(this.text, firstAction, this.color, secondAction, composer, flags);
                break;
            }
            default: {
                androidx.compose.ui.graphics.painter.Painter painter = (androidx.compose.ui.graphics.painter.Painter) this.painterOrAction;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifierOrAction;
                Composer composer = (Composer) obj;
                int flags = x0.r_2.I(this.changedFlags | 1);
                s3_2.a(painter, this.text, modifier, this.color, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public RestartLambda(String text, Function0 firstAction, long color, Function0 secondAction, int changedFlags) {
        this.variant = 0;
        this.text = text;
        this.painterOrAction = firstAction;
        this.color = color;
        this.modifierOrAction = secondAction;
        this.changedFlags = changedFlags;
    }
}
