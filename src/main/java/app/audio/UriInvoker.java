/*
 * Replays an AppComponentsKt.AvatarImagePreview call for a name, a Uri and a callback when invoked
 * with a Composer. The kind switch chooses between branches that both make the same call.
 */
package app.audio;

import android.net.Uri;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UriInvoker implements Function2 {
    public final String name;
    public final Uri uri;
    public final Function0 action;
    public final int flags;
    public final int index;

    public final int kind;
    public UriInvoker(String name, Uri uri, Function0 action, int flags, int index, int kind) {
        this.kind = kind;
        this.name = name;
        this.uri = uri;
        this.action = action;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        // Kind 0 and every other kind cast, compute flags and call alike, so the result doesn't
        // vary with kind.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // Bit 0 is set before x0.r_2.I, so flags 8 become 9. The index is forwarded last,
                // after the composer.
                int updatedFlags = x0.r_2.I(this.flags | 1);
                AppComponentsKt.AvatarImagePreview(this.name, this.uri, this.action, composer, updatedFlags, this.index);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                int updatedFlags = x0.r_2.I(this.flags | 1);
                AppComponentsKt.AvatarImagePreview(this.name, this.uri, this.action, composer, updatedFlags, this.index);
                return Unit.INSTANCE;
            }
        }
    }
}
