/*
 * Sets up gesture handling on a pointer input scope by building two handlers and passing both to
 * h3_2.d. GestureScopeA (variant 0) receives the first three state objects along with the scope.
 * NearestStarSelector receives the haptic feedback, extra state, event callback, both bounds,
 * lastState and the scope. The result is COROUTINE_SUSPENDED while h3_2.d is suspended, and Unit
 * otherwise.
 */
package app.memory.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.h3_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function1;

public final class GestureHandler implements PointerInputEventHandler {
    public final State stateHolder;
    public final MutableFloatState floatSource;
    public final MutableState mutableState;
    /**
     * A HapticFeedback that is passed on only to NearestStarSelector.
     */
    public final androidx.compose.ui.hapticfeedback.HapticFeedback densityScope;
    public final MutableState extraState;
    public final Function1 onEvent;
    /**
     * firstBound and secondBound are forwarded unchanged to NearestStarSelector; this class never
     * reads them itself.
     */
    public final float firstBound;
    public final float secondBound;
    public final MutableState lastState;

    public GestureHandler(State stateHolder, MutableFloatState floatSource, MutableState mutableState, androidx.compose.ui.hapticfeedback.HapticFeedback densityScope, MutableState extraState, Function1 onEvent, float firstBound, float secondBound, MutableState lastState) {
        this.stateHolder = stateHolder;
        this.floatSource = floatSource;
        this.mutableState = mutableState;
        this.densityScope = densityScope;
        this.extraState = extraState;
        this.onEvent = onEvent;
        this.firstBound = firstBound;
        this.secondBound = secondBound;
        this.lastState = lastState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        GestureScopeA gestureScopeA = new GestureScopeA((Object) this.stateHolder, (Object) pointerInputScope, (Object) this.floatSource, (Object) this.mutableState, 0);
        NearestStarSelector gestureScopeB = new NearestStarSelector(this.densityScope, this.extraState, this.onEvent, pointerInputScope, this.firstBound, this.secondBound, this.lastState);
        // Argument positions matter: GestureScopeA goes second and NearestStarSelector fourth,
        // with null between them, and the call reuses the same scope that both handlers captured.
        Object result = h3_2.d(pointerInputScope, gestureScopeA, null, gestureScopeB, continuation, 6);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
