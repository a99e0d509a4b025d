/*
 * Replays an AppComponentsKt.ActionCard call for a title and a nested Function2 content when it is
 * invoked with a Composer. The count is forwarded as the last argument.
 */
package app.audio;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StringInvoker implements Function2 {
    public final String title;
    public final Function2 content;
    public final int flags;
    public final int count;
    public StringInvoker(String title, Function2 content, int flags, int count) {
        this.title = title;
        this.content = content;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Number)changed).intValue();
        // Setting bit 0 turns stored flags 0 into 1 before x0.r_2.I.
        int updatedFlags = x0.r_2.I(this.flags | 1);
        AppComponentsKt.ActionCard(this.title, this.content, composer, updatedFlags, this.count);
        return Unit.INSTANCE;
    }
}
