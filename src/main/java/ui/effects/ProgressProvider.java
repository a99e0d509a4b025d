/*
 * Adapts an AnimationHolder to w_2 by reading its Animatable's current value as a float on every
 * call.
 */
package ui.effects;

import app.ui2.w_2;

public final class ProgressProvider implements w_2 {
    public final AnimationHolder owner;

    public ProgressProvider(AnimationHolder owner) {
        this.owner = owner;
    }

    @Override
    public final float invoke() {
        return ((Number) this.owner.state.getValue()).floatValue();
    }
}
