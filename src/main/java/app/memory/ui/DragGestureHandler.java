package app.memory.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import i2.PointerInputScope;

import j7.Unit;

import n7.Continuation;

import o7.CoroutineSingletons;

import app.ui.j3_2;

import x0.MutableState;
import x0.p2_2;
import x0.y0_2;

/**
 * Pointer handler for star drags. Its three state objects are captured once and shared by every
 * gesture session.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final p2_2 stateHolder;
    public final y0_2 floatSource;
    public final MutableState mutableState;

    public DragGestureHandler(p2_2 stateHolder, y0_2 floatSource, MutableState mutableState) {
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
