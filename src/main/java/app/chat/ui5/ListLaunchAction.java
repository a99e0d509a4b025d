/*
 * Re-invokes one of three list composables with the same item list and color. Variant 0 draws
 * BulletList, 1 draws ParagraphList, and any other value draws NumberedList. Each call takes its
 * flags from the stored changed value with bit 1 set, passed through r_2.I; the flag argument of
 * invoke is cast and otherwise unused.
 */
package app.chat.ui5;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function2;

public final class ListLaunchAction implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final int changed;
    public final ArrayList items;
    /**
     * A long handed unchanged to whichever list composable runs.
     */
    public final long color;

    public ListLaunchAction(ArrayList items, long color, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentVariant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).getClass();
        switch (currentVariant) {
            case 0:
                ChatComposeKt.BulletList(this.items, this.color, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ChatComposeKt.ParagraphList(this.items, this.color, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChatComposeKt.NumberedList(this.items, this.color, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
