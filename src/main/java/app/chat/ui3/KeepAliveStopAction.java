/*
 * Zero-argument actions that pass an AccountSettingsTask to j8.w_2.t with the stored scope, with
 * kind choosing the task's mode; kind 1 also stops KeepAliveService first.
 */
package app.chat.ui3;

import android.content.Context;

import com.misatia.chat.push.KeepAliveService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class KeepAliveStopAction implements Function0 {
    public final int kind;
    public final Context context;
    public final CoroutineScope scope;

    /**
     * This constructor always sets kind 1, so its instances stop the service and then pass on mode
     * 2.
     */
    public KeepAliveStopAction(Context context, CoroutineScope coroutineScope) {
        this.kind = 1;
        this.context = context;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        CoroutineScope coroutineScope = this.scope;
        // Mapping: kind 0 gives mode 1, kind 1 gives mode 2, and any other kind gives mode 0.
        switch (this.kind) {
            case 0:
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 1, null), 3);
                return unit;
            case 1:
                // The stop call runs synchronously, before the task is handed to j8.w_2.t.
                KeepAliveService.Companion.stop(context);
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 2, null), 3);
                return unit;
            default:
                j8.w_2.t(coroutineScope, null, new AccountSettingsTask(context, 0, null), 3);
                return unit;
        }
    }

    public KeepAliveStopAction(CoroutineScope coroutineScope, Context context, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.context = context;
    }
}
