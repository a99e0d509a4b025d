/*
 * Replays one of four composables that each take only a Modifier, chosen by a kind that the
 * constructor takes from its third argument. Kind 0 calls BackdropKt.drawBackdrop, kind 1 calls
 * VoiceScreenUi.ChatBackdrop, kind 2 calls Widgets.separator, and any other value calls
 * BoxLayout.place.
 */
package app.backdrop;

import app.chat.coroutines2.Widgets;

import app.chat.ui5.VoiceScreenUi;

import kotlin.Unit;

import compose.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import layout.BoxLayout;

import androidx.compose.ui.Modifier;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;

    public DispatchLambda(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Each branch pairs its target with its own fixed changed mask; the default case also
        // catches any kind outside 0 to 2.
        switch (kind) {
            case 0: {
                int flags = ComposeUtils.updateChangedFlags(7);
                BackdropKt.drawBackdrop(this.modifier, composer, flags);
                break;
            }
            case 1: {
                int flags = ComposeUtils.updateChangedFlags(1);
                VoiceScreenUi.ChatBackdrop(this.modifier, composer, flags);
                break;
            }
            case 2: {
                int flags = ComposeUtils.updateChangedFlags(7);
                Widgets.separator(this.modifier, composer, flags);
                break;
            }
            default: {
                int flags = ComposeUtils.updateChangedFlags(1);
                BoxLayout.place(this.modifier, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
