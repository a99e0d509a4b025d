/*
 * Composable-lambda object that draws a titled row with a click action, using flags fixed at
 * construction. Kind 0 draws it as an ActionRow, and any other kind as a labeled value.
 */
package garnerio;

import kotlin.Unit;

import app.settings.AboutScreenKt;

import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String title;
    public final String message;
    public final Function0 onClick;
    public final int changedFlags;
    public final int kind;

    public TextContent(String title, String message, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer current;
        int changed;
        switch (kind) {
            case 0: {
                current = (Composer) composer;
                // The stored flags get their lowest bit set before r_2.I, so 6 becomes 7 and 7
                // stays 7. Every call starts from the same stored value.
                changed = this.changedFlags | 1;
                int updatedFlags = r_2.I(changed);
                AgentScreensKt.ActionRow(
                        this.title, this.message, this.onClick, current, updatedFlags);
                return Unit.INSTANCE;
            }
            default:
                current = (Composer) composer;
                changed = this.changedFlags | 1;
                int updatedFlags = r_2.I(changed);
                AboutScreenKt.showLabeledValue(this.title, this.message, this.onClick, current, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
