/*
 * Sets up the pointer gesture handling for one float state. For each pointer input session it
 * builds three callbacks that share the same scope, padding and MutableFloatState: a mode-0
 * ActionLambda, a SwipeCancelAction and a SwipeDragHandler. It bundles them with a c2_2 into a
 * v0_2 and hands that to q.i_2.k along with the pointer scope and continuation. The handler
 * returns the coroutine-suspended marker when that call suspends, and Unit otherwise.
 */
package app.audio;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;



import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import m.c2_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.v0_2;

import androidx.compose.runtime.MutableFloatState;

public final class PointerHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final float padding;
    public final MutableFloatState state;
    public PointerHandler(CoroutineScope scope, float padding, MutableFloatState state) {
        this.scope = scope;
        this.padding = padding;
        this.state = state;
    }

    @Override
    public Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return this.handlePointerInput(pointerInputScope, continuation);
    }

    private final Object handlePointerInput(PointerInputScope type, Continuation continuation) {
        Object result;
        // Each of these objects refers to the same state instance, so changes made by the drag
        // handler are seen by the action and the cancel handler.
        ActionLambda action = new ActionLambda(this.scope, this.padding, this.state, 0);
        SwipeCancelAction action2 = new SwipeCancelAction(this.scope, this.state);
        SwipeDragHandler handler = new SwipeDragHandler(this.padding, this.state);
        float gestureDefault = q.y0_2.a_3;
        c2_2 indexProvider = new c2_2(26);
        Object coroutineScope = q.i_2.k(type, new v0_2(indexProvider, handler, action, action2, null, 0), continuation);
        // Passing the suspended marker back lets the caller's coroutine resume later. Any other
        // result means the gesture call finished at once, and Unit is reported.
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = coroutineScope;
        }
        else {
            result = Unit.INSTANCE;
        }

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }
}
