/*
 * Function3 that ignores its first argument. When execution is allowed, it calls d0_2.f with
 * enabled, a value from q5_2.l for w0.r_2.DefaultEffects, and a ThemeContent carrying the color
 * and owner, wrapped by i1.m_2.d under key -2064098104. A new ThemeContent is built on every
 * executed call.
 */
package ui.effects;

import kotlin.Unit;

import l.d0_2;

import app.chat.coroutines2.q5_2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class ThemedBox implements Function3 {
    public final boolean enabled;
    public final long color;
    public final AnimationHolder owner;

    public ThemedBox(boolean enabled, long color, AnimationHolder owner) {
        this.enabled = enabled;
        this.color = color;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // shouldRun is false only when the bits masked by 17 equal exactly 16, as with 16 itself;
        // 0 and 17 both give true.
        boolean shouldRun = (intValue & 17) != 16;
        if (composer.shouldExecute(shouldRun, intValue & 1)) {
            d0_2.f(this.enabled, null, q5_2.l(w0.r_2.DefaultEffects, composer), null,
                    i1.m_2.d(-2064098104, new ThemeContent(this.color, this.owner), composer), composer, 24576, 10);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
