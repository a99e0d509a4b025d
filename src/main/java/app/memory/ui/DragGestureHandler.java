package app.memory.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import i2.PointerInputScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.j3_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableFloatState;

/**
 * Pointer handler for star drags. Its three state objects are captured once and shared by every
 * gesture session.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final State stateHolder;
    public final MutableFloatState floatSource;
    public final MutableState mutableState;

    public DragGestureHandler(State stateHolder, MutableFloatState floatSource, MutableState mutableState) {
        this.stateHolder = stateHolder;
        this.floatSource = floatSource;
        this.mutableState = mutableState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // A new StarActionHandler is made per invocation, bound to the current pointer scope, so
        // no handler outlives its scope.
        StarActionHandler handler = new StarActionHandler(this.stateHolder, pointerInputScope, this.floatSource, this.mutableState, 0);
        Object result = q.i_2.k(pointerInputScope, new j3_2(handler, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any completed result becomes Unit. Only the suspended marker is passed up, so the caller
        // can resume later.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
