/*
 * Function3 taking a Boolean, the Composer and a flags int. When the Boolean is true it calls
 * o5_2.a with the stored color. When it is false it remembers a ProgressProvider for the owner and
 * passes it, with the color, to l_2.a. Each branch sits in its own replace group with a distinct
 * key, so switching branches does not reuse the other branch's slots.
 */
package ui.effects;

import kotlin.Unit;

import app.chat.coroutines2.o5_2;

import u.b1_2;

import app.ui2.w_2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class ThemeContent implements Function3 {
    public final long color;
    public final AnimationHolder owner;

    public ThemeContent(long color, AnimationHolder owner) {
        this.color = color;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // record whether the flag changed since the last call
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(booleanValue) ? 4 : 2;
        }
        // Worked case: flags 18 or 50 both give (x & 19) == 18, so shouldRun is false; flags 4,
        // set after a detected change, gives 4 and shouldRun is true.
        boolean shouldRun = (intValue & 19) != 18;
        if (composer.shouldExecute(shouldRun, intValue & 1)) {
            if (booleanValue) {
                composer.startReplaceGroup(-499784343);
                // Here l_2.a is a float field, a different member from the l_2.a method called in
                // the other branch.
                float strokeWidth = l_2.a;
                o5_2.a(b1_2.n(o1.n_2.a, l_2.c), this.color, strokeWidth, 0L, 0, 0.0f, composer, 390, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-499540745);
                AnimationHolder animationHolder = this.owner;
                boolean changed = composer.changed(animationHolder);
                Object provider = composer.rememberedValue();
                // reuse the stored provider unless the owner changed
                if (changed || provider == x0.j_2.a) {
                    provider = new ProgressProvider(animationHolder);
                    composer.updateRememberedValue(provider);
                }
                l_2.a((w_2) provider, this.color, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
