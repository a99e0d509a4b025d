/*
 * Re-invokes a row composable with two stored long values. Variant 0 draws TitleSubtitleRow from a
 * Code subject, and any other variant draws CaptionRow from a String subject.
 */
package app.chat.ui5;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function2;

public final class ScopedStringAction implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final long primary;
    public final long secondary;
    public final int changed;
    /**
     * subject is cast by variant, so a mismatched type throws ClassCastException at invoke.
     */
    public final Object subject;

    public ScopedStringAction(Object subject, long primary, long secondary, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentVariant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        switch (currentVariant) {
            case 0:
                // The flags passed on are the stored changed value with bit 1 set, run through
                // r_2.I.
                ChatComposeKt.TitleSubtitleRow((Code) this.subject, this.primary, this.secondary, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChatComposeKt.CaptionRow((String) this.subject, this.primary, this.secondary, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
