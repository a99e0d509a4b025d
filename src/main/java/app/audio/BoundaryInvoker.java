/*
 * Holds every argument of one AvatarKt.AvatarImage call so that a Composer can replay it later as
 * a two-argument function. Each invoke casts the first argument to the Composer, derives the call
 * flags from the stored flags and forwards all eleven stored values unchanged.
 */
package app.audio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BoundaryInvoker implements Function2 {
    public final String tag;
    public final float ratio;
    public final boolean enabled;
    public final boolean visible;
    public final boolean pressed;
    public final String label;
    public final String description;
    public final boolean selected;
    public final androidx.compose.ui.Modifier style;
    public final int flags;
    public final int count;
    public BoundaryInvoker(String tag, float ratio, boolean enabled, boolean visible, boolean pressed, String label, String description, boolean selected, androidx.compose.ui.Modifier style, int flags, int count) {
        this.tag = tag;
        this.ratio = ratio;
        this.enabled = enabled;
        this.visible = visible;
        this.pressed = pressed;
        this.label = label;
        this.description = description;
        this.selected = selected;
        this.style = style;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Number)changed).intValue();
        // Bit 0 is forced on before x0.r_2.I runs, so stored flags 4 go in as 5 and flags 5 stay
        // 5. The changed argument is unboxed, but it plays no part in the flags.
        int updatedFlags = x0.r_2.I(this.flags | 1);
        // The composer and computed flags go between style and count, and count is passed last
        // untouched.
        AvatarKt.AvatarImage(this.tag, this.ratio, this.enabled, this.visible, this.pressed, this.label, this.description, this.selected, this.style, composer, updatedFlags, this.count);
        return Unit.INSTANCE;
    }
}
