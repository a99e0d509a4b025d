package q5;

import kotlin.jvm.functions.Function1;

/** An R8-merged one-argument lambda class; kind 27 (the one any file names) restores a pull-to-refresh state from its saved distance. */
public final class f_2 implements Function1 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 27) {
            throw new IllegalArgumentException("f_2 kind " + kind);
        }
        return new ui.effects.AnimationHolder(androidx.compose.animation.core.AnimatableKt.Animatable(((Number) value).floatValue(), 0.01f));
    }
}
