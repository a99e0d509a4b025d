package t5;

import kotlin.jvm.functions.Function2;

/** An R8-merged two-argument lambda class; kind 3 (the one any file names) saves a pull-to-refresh state as its animated distance. */
public final class a_2 implements Function2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        if (kind != 3) {
            throw new IllegalArgumentException("a_2 kind " + kind);
        }
        return ((ui.effects.AnimationHolder) value).state.getValue();
    }
}
