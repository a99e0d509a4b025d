/*
 * Wraps an Animatable whose value other classes here read as a Number, and keeps a static n0_2
 * built once from fixed arguments.
 */
package ui.effects;

import app.mivenia.n0_2;

public final class AnimationHolder {
    public static final n0_2 DEFAULTS;
    public final androidx.compose.animation.core.Animatable state;

    static {
        t5.a_2 action = new t5.a_2(3);
        q5.f_2 mapper = new q5.f_2(27);
        DEFAULTS = new n0_2(action, 8, mapper);
    }

    public AnimationHolder(androidx.compose.animation.core.Animatable state) {
        this.state = state;
    }
}
