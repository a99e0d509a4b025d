/*
 * A composable body whose kind is fixed by which constructor runs. The five-argument constructor
 * sets kind 0 and renders a reaction chip. The four-argument constructor sets kind 1 and renders a
 * provider radio option. Both branches cast the first argument to Composer and ignore the second.
 */
package app.moment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.ModelSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final int kind;

    public final String tag;

    public final int flags;

    public final boolean enabled;

    public final Function0 onResult;

    /**
     * The second int argument is dropped; modifier is stored as flags and reaches
     * renderReactionChip unchanged.
     */
    public ScreenInvoker(int modifier, int unused, String str, Function0 function0, boolean isPublic) {
        kind = 0;
        this.tag = str;
        this.flags = modifier;
        this.enabled = isPublic;
        this.onResult = function0;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Kind 0 uses updateChangedFlags(1) as the mask and passes flags as a separate
                // argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                MomentScreens.renderReactionChip(flags, updated, tag, composer, onResult, enabled);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                // Kind 1 ORs 1 into the stored flags before updating. For example, flags 6 becomes
                // updateChangedFlags(7).
                int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ModelSettingsScreenKt.ProviderRadioOption(tag, enabled, onResult, composer, updated);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ScreenInvoker(String str, boolean isPublic, Function0 function0, int modifier) {
        kind = 1;
        this.tag = str;
        this.enabled = isPublic;
        this.onResult = function0;
        this.flags = modifier;
    }
}
