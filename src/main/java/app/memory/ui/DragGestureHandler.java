/*
 * Attaches a transform-gesture listener to a pointer input scope. Each gesture is forwarded to a
 * StarActionHandler (variant 0), which receives the scope together with the three state objects
 * held here.
 */
package app.memory.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableFloatState;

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
        StarActionHandler handler = new StarActionHandler(0, this.stateHolder, pointerInputScope, this.floatSource, this.mutableState);
        // The false argument is panZoomLock, so rotation is not locked out once a pan or zoom has
        // started.
        Object result = androidx.compose.foundation.gestures.TransformGestureDetectorKt.detectTransformGestures(pointerInputScope, false, handler, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker is replaced by Unit, so callers only ever
        // see COROUTINE_SUSPENDED or Unit.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
