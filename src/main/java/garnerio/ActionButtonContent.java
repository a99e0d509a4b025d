/*
 * Composable-lambda object that, when invoked with a Composer, draws one of three rows chosen by
 * kind. Each row gets the same text, subtitle, enabled flag and change callback stored at
 * construction. Kind 0 draws a toggle item, kind 1 draws two text rows, and any other value draws
 * a usage card.
 */
package garnerio;

import kotlin.Unit;

import app.settings.AboutScreenKt;

import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final String text;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 onChange;
    /**
     * Fixed at construction; 0 and 1 each select their own row, and every other value, such as 2
     * or -1, reaches the default branch.
     */
    public final int kind;

    public ActionButtonContent(String s1, String s2, boolean b, Function1 f, int pad, int kind) {
        this.kind = kind;
        this.text = s1;
        this.subtitle = s2;
        this.enabled = b;
        this.onChange = f;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {

        switch (kind) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int changedFlags = r_2.I(3127);
                AgentScreensKt.ToggleItem(
                        this.text, subtitle, enabled, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int changedFlags = r_2.I(3127);
                AboutScreenKt.showTwoTextRows(
                        this.text, subtitle, enabled, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                // The default branch gives r_2.I a different constant (55) from the one shared by
                // kinds 0 and 1 (3127).
                int changedFlags = r_2.I(55);
                AboutScreenKt.showUsageCard(text, subtitle, enabled, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }

        }
    }
}
