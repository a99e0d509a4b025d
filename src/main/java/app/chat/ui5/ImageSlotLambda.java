/*
 * Replays one of two avatar composables as a restartable group. Variant 0 draws AvatarImage from a
 * Bitmap, a size and a Function0 payload. Any other variant draws InitialAvatar from a String, a
 * size and a Shape. source and payload are cast by variant, so the constructor arguments must
 * match the chosen variant or invoke throws ClassCastException.
 */
package app.chat.ui5;

import android.graphics.Bitmap;

import app.audio.AppComponentsKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import x0.r_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageSlotLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object source;
    public final Object payload;
    public final float size;
    public final int changed;

    public ImageSlotLambda(Object source, float size, Object payload, int changed, int variant) {
        this.variant = variant;
        this.source = source;
        this.size = size;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentVariant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).getClass();
        switch (currentVariant) {
            case 0:
                ChatComposeKt.AvatarImage((Bitmap) this.source, this.size, (Function0) this.payload, composer, r_2.I(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // In both branches the stored changed value gets bit 1 set before it goes through
                // r_2.I.
                int updateChangedFlags = r_2.I(this.changed | 1);
                String str = (String) this.source;
                AppComponentsKt.InitialAvatar(str, this.size, (androidx.compose.ui.graphics.Shape) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
