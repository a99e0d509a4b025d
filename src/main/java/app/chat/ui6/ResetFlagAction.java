/*
 * Serves as a zero-argument callback that starts a settings update coroutine with the captured
 * context and message, then sets a shared Boolean state to false. The mode only chooses which
 * coroutine variant is started.
 */
package app.chat.ui6;

import android.content.Context;

import app.chat.ui3.SettingsUpdateCoroutine;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {

    // Selects the variant passed on to the launched coroutine.
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final String message;
    public final MutableState flagState;

    public ResetFlagAction(CoroutineScope scope, Context context, String message, MutableState flagState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context;
        this.message = message;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 maps to variant 2, mode 1 to variant 3, and every other mode to variant 7.
        switch (this.mode) {
            case 0: {
                SettingsUpdateCoroutine coroutine = new SettingsUpdateCoroutine(context, message, 2, null);
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                Boolean value = Boolean.FALSE;
                // The flag is cleared right after launch returns, not when the coroutine finishes.
                // Anything observing the flag reacts before the update is done.
                flagState.setValue(value);
                break;
            }
            case 1: {
                SettingsUpdateCoroutine coroutine = new SettingsUpdateCoroutine(context, message, 3, null);
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                Boolean value = Boolean.FALSE;
                flagState.setValue(value);
                break;
            }
            default: {
                SettingsUpdateCoroutine coroutine = new SettingsUpdateCoroutine(context, message, 7, null);
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                Boolean value = Boolean.FALSE;
                flagState.setValue(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
