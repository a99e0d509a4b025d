/*
 * Composable-lambda object that passes one stored ComposableLambda along with the composer. Kind 0
 * passes it to AgentScreensKt.ScreenScaffold, and any other kind to y.m_2.c.
 */
package garnerio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import x0.r_2;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class SlotContent implements Function2 {
    public final ComposableLambda state;
    public final int kind;

    public SlotContent(ComposableLambda s, int pad, int kind) {
        this.kind = kind;
        this.state = s;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Both branches pass r_2.I(7) as the last argument, so only the target differs between
        // kinds.
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();

        switch (kind) {
            default: {
                int changedFlags = r_2.I(7);
                y.m_2.c(this.state, composer, changedFlags);
                return Unit.INSTANCE;
            }

            case 0: {
                int changedFlags = r_2.I(7);
                AgentScreensKt.ScreenScaffold(this.state, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
