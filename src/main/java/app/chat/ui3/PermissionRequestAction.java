/*
 * Zero-argument actions that pass a task built from the stored context and payload to j8.w_2.t
 * with the stored scope: kind 0 builds a ChatSuspendLambda, and any other kind builds a
 * SpeechTask.
 */
package app.chat.ui3;

import android.content.Context;

import app.chat.coroutines.ChatSuspendLambda;
import app.chat.ui2.SpeechTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionRequestAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final Context context;
    public final Object payload;

    public PermissionRequestAction(CoroutineScope coroutineScope, Context context, Object obj, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.context = context;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        switch (this.kind) {
            case 0:
                // The payload is passed on uncast; this class never reads it, and invoke returns
                // Unit right after the hand-off.
                j8.w_2.t(coroutineScope, null, new ChatSuspendLambda(this.context, this.payload, null, 4, false), 3);
                return unit;
            default:
                j8.w_2.t(coroutineScope, null, new SpeechTask(this.context, this.payload, null, 5), 3);
                return unit;
        }
    }
}
