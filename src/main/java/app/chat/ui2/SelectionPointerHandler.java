/*
 * Pointer input handler that runs Compose's tap-and-press detection with a text-field press block
 * and a tap handler built over a shared callback state. The press block is given the coroutine
 * scope, press state and interaction source, and the tap handler, a6.u_2 with id 5, is given the
 * callback state. invoke suspends and returns either the suspension marker or Unit.
 */
package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui.h3_2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionPointerHandler implements PointerInputEventHandler {

    public final CoroutineScope scope;

    public final MutableState pressState;

    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;

    public final MutableState callbackState;

    public SelectionPointerHandler(CoroutineScope scope, MutableState pressState, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, MutableState callbackState) {
        this.scope = scope;
        this.pressState = pressState;
        this.interactionSource = interactionSource;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, Continuation continuation) {
        androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = this.interactionSource;
        CoroutineScope scope = this.scope;
        MutableState pressState = this.pressState;
        kotlin.jvm.functions.Function3 pressBlock = androidx.compose.foundation.text.TextFieldPressAccess.pressBlock(scope, pressState, interactionSource, null);
        MutableState callbackState = this.callbackState;
        a6.u_2 tapHandler = new a6.u_2(5, callbackState);
        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapAndPress(pointerScope, pressBlock, tapHandler, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker is reported as Unit; only the marker passes
        // through unchanged.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
