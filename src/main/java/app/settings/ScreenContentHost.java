/*
 * Composable lambda that forwards a title, a select callback and a dismiss callback. Mode 0 passes
 * them to ModelSettingsScreenKt.SettingsSection and any other mode passes them to
 * AboutScreenKt.showSectionDialog.
 */
package app.settings;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentHost implements Function2 {
    public final int mode;
    public final String $title;
    public final Function1 $onSelect;
    public final Function0 $onDismiss;

    /**
     * The fourth constructor argument is not kept; the mode comes from the fifth.
     */
    public ScreenContentHost(String str, Function1 function1, Function0 function0, int dummy, int i) {
        this.mode = i;
        this.$title = str;
        this.$onSelect = function1;
        this.$onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored in both branches; the flags always come from
        // x0.r_2.I(385).
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = x0.r_2.I(385);
                ModelSettingsScreenKt.SettingsSection($title, $onSelect, $onDismiss, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = x0.r_2.I(385);
                AboutScreenKt.showSectionDialog($title, $onSelect, $onDismiss, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
