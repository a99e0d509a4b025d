/*
 * Runs as a coroutine body that sets a MutableFloatState to 0f. The body takes a scope and a
 * completion as a Function2. Calling invoke makes a fresh copy through create and runs its
 * invokeSuspend with Unit. Every mode writes the same value, so the mode only affects which copy
 * create builds.
 */
package app.audio;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import p7.SuspendLambda;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function2;

public final class ResetSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableFloatState state;
    public final int mode;


    public ResetSuspendLambda(MutableFloatState state, Continuation completion, int mode) {
        // The arity of 2 matches the scope and completion taken by invoke.
        super(2, completion);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (mode) {
            case 0:
                return new ResetSuspendLambda(this.state, completion, 0);
            // Any nonzero mode is copied as mode 1, so a lambda built with mode 5 makes copies
            // with mode 1. The reset is the same either way.
            default:
                return new ResetSuspendLambda(this.state, completion, 1);
        }
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The copy gets the new completion. The state is shared with this instance and is not
        // copied.
        ResetSuspendLambda lambda = ((ResetSuspendLambda)this.create(((CoroutineScope)scope), ((Continuation)completion)));
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (mode) {
            case 0: {
                // The incoming result goes to a.a_2.A0 before the state is written. No branch
                // suspends, so each one returns Unit directly.
                a.a_2.A0(result);
                ((MutableFloatState)this.state).setFloatValue(0f);
                return Unit.INSTANCE;
            }
            case 1: {
                a.a_2.A0(result);
                ((MutableFloatState)this.state).setFloatValue(0f);
                return Unit.INSTANCE;
            }
            default: {
                a.a_2.A0(result);

                ((MutableFloatState)this.state).setFloatValue(0f);
                return Unit.INSTANCE;
            }
        }
    }
}
