/*
 * Redraws a Divider with the stored long color. Its flags are the stored changed value with bit 1
 * set, passed through r_2.I; the flag argument of invoke is only unboxed.
 */
package app.chat.ui5;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function2;

public final class TimedAction implements Function2 {
    public final int changed;
    public final long color;

    public TimedAction(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        ChatComposeKt.Divider(this.color, composer, r_2.I(this.changed | 1));
        return Unit.INSTANCE;
    }
}
