/*
 * Composable-lambda object that draws one selectable row from a stored label, checked flag and
 * action. Kind 0 draws it as a provider option item, and any other kind as a selectable chip.
 */
package garnerio;

import kotlin.Unit;

import app.settings.AboutScreenKt;

import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
    public final String label;
    public final boolean checked;
    public final Function0 action;
    public final int kind;


    public SwitchContent(int pad, int kind, String label, Function0 action, boolean checked) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            default: {
                ((Number) flags).intValue();
                Composer current = (Composer) composer;
                // The chip branch passes r_2.I(391) and the option branch passes r_2.I(7); both
                // are fixed constants, not values taken from the incoming flags.
                int changedFlags = r_2.I(391);
                AboutScreenKt.showSelectableChip(
                        this.label, checked, action, current, changedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                ((Number) flags).intValue();
                Composer current = (Composer) composer;
                int changedFlags = r_2.I(7);
                AgentScreensKt.ProviderOptionItem(
                        this.label, checked, action, current, changedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
