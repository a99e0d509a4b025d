/*
 * Renders one of two companion-screen blocks from a label and a description, chosen by mode. Mode
 * 0 draws an info row, and any other value draws a titled block. The incoming changed argument is
 * ignored, so both branches pass the same fixed changed flags.
 */
package app.chat.ui6;

import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {

    // Selects which block is recomposed.
    public final int mode;
    public final String label;
    public final String description;

    public ActionButtonContent(int flags, int mode, String label, String description) {
        this.mode = mode;
        this.label = label;
        this.description = description;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        Composer composer = (Composer) composerObject;
        // The constructor's flags argument is never stored. Only mode decides the branch here, and
        // both calls share label and description unchanged.
        switch (mode) {
            case 0: {
                int flags = ComposeUtils.updateChangedFlags(7);
                CompanionScreensKt.InfoRow(this.label, description, composer, flags);
                break;
            }
            default: {
                int flags = ComposeUtils.updateChangedFlags(7);
                CompanionScreensKt.TitledBlock(this.label, description, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
