/*
 * Serves as a zero-argument callback that starts a companion update coroutine in the given scope,
 * using the captured context, message and nickname. Each call launches a new coroutine and returns
 * right away without waiting for it.
 */
package app.chat.ui6;

import android.content.Context;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSessionAction implements Function0 {

    // Selects the variant passed on to the launched coroutine.
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final String message;
    public final String nickname;

    public LaunchSessionAction(CoroutineScope scope, Context context, String message, String nickname, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context;
        this.message = message;
        this.nickname = nickname;
    }

    @Override
    public final Object invoke() {
        // Mode 0 maps to variant 0 of the coroutine, and every other mode maps to variant 3. No
        // other mode values are distinguished.
        switch (mode) {
            case 0: {
                CompanionUpdateCoroutine coroutine = new CompanionUpdateCoroutine(context, message, nickname, 0, null);
                // The null argument and 3 are the same in both branches. Only the coroutine's
                // variant differs between modes.
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                break;
            }
            default: {
                CompanionUpdateCoroutine coroutine = new CompanionUpdateCoroutine(context, message, nickname, 3, null);
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
