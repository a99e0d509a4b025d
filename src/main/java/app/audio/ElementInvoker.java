/*
 * Replays an AppComponentsKt.InfoRow call built from an ImageVector, two strings and a click
 * callback whenever it is invoked with a Composer. The index is passed through untouched as the
 * last argument.
 */
package app.audio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ElementInvoker implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector source;
    public final String caption;
    public final String text;
    public final Function0 action;
    public final int flags;
    public final int index;
    public ElementInvoker(androidx.compose.ui.graphics.vector.ImageVector source, String caption, String text, Function0 action, int flags, int index) {
        this.source = source;
        this.caption = caption;
        this.text = text;
        this.action = action;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Number)changed).intValue();
        // As in the other invokers, stored flags 6 become 7 before x0.r_2.I.
        int updatedFlags = x0.r_2.I(this.flags | 1);
        AppComponentsKt.InfoRow(this.source, this.caption, this.text, this.action, composer, updatedFlags, this.index);
        return Unit.INSTANCE;
    }
}
