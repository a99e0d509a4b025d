/*
 * Handles a Boolean switch change for one of two toggles. It updates the shared toggle state and,
 * when the new value is true, launches a coroutine that gets the context, the result state and the
 * toggle state. Mode 0 uses the toggle setter and coroutine variant 2. Any other mode uses the
 * flag setter and variant 4.
 */
package app.chat.ui6;

import android.content.Context;

import app.chat.ui3.ChatActionContinuation2;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleStateAction implements Function1 {

    // Selects which toggle this action drives.
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState toggleState;
    public final Context context;
    public final MutableState resultState;

    public ToggleStateAction(int mode, Context context, CoroutineScope scope, MutableState toggleState,
            MutableState resultState) {
        this.mode = mode;
        this.scope = scope;
        this.toggleState = toggleState;
        this.context = context;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        // Unboxing the argument requires a non-null Boolean. A null value would throw.
        boolean checked = (Boolean) value;
        switch (mode) {
            case 0: {
                MutableState toggleState = this.toggleState;
                // The stored state is the inverse of checked. For example, checked true writes
                // false and starts the coroutine, while checked false writes true and starts
                // nothing.
                if (checked) {
                    CompanionScreensKt.setToggleState(toggleState, false);
                    ChatActionContinuation2 coroutine = new ChatActionContinuation2(context, resultState, toggleState, null, 2);
                    // Launching returns right away, so the state already holds false before the
                    // coroutine runs.
                    CoroutineLauncher.launch(scope, null, coroutine, 3);
                } else {
                    CompanionScreensKt.setToggleState(toggleState, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState toggleState = this.toggleState;
                if (checked) {
                    CompanionScreensKt.setFlagState(toggleState, false);
                    ChatActionContinuation2 coroutine = new ChatActionContinuation2(context, resultState, toggleState, null, 4);
                    CoroutineLauncher.launch(scope, null, coroutine, 3);
                } else {
                    CompanionScreensKt.setFlagState(toggleState, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
