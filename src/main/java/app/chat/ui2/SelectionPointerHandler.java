package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui.h3_2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Pointer handler that combines press tracking through interactionSource and pressState with tap
 * handling that reports to callbackState, all launched in scope.
 */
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
    public final Object invoke(i2.a0_2 pointerScope, Continuation continuation) {
        androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = this.interactionSource;
        CoroutineScope scope = this.scope;
        MutableState pressState = this.pressState;
        c0.d2_2 pressBlock = new c0.d2_2(scope, pressState, interactionSource, null);
        MutableState callbackState = this.callbackState;
        a6.u_2 tapHandler = new a6.u_2(5, callbackState);
        q.f1_2 defaults = h3_2.a_3;
        q.f2_2 pressScope = new q.f2_2(pointerScope);
        // This suspends until the combined gesture block finishes.
        Object result = j8.w_2.g(new a6.g0_2(pointerScope, pressBlock, tapHandler, pressScope, null, 12), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result that is not the suspended marker becomes Unit, so callers only ever see the
        // marker or Unit.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
