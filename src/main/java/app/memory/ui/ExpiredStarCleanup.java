/*
 * A coroutine body with two behaviours chosen by variant, both using a time value captured at
 * construction. Variant 0 holds a MutableState of the selected MemoryStar and clears it when that
 * star's createdAt is later than now. Variant 1 receives its receiver in create and passes it with
 * now to ScrollScopes.scrollBy. Each invoke builds a fresh instance through create and runs it
 * with Unit, so no run reuses another's instance.
 */
package app.memory.ui;

import com.misatia.chat.data.MemoryStar;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import p7.SuspendLambda;

import app.ui.ScrollScopes;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ExpiredStarCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final long $now;
    /**
     * A shared slot: it holds the selected-star MutableState for variant 0, or the receiver passed
     * to create for variant 1.
     */
    public Object target;

    public ExpiredStarCleanup(long now, Continuation completion) {
        super(2, completion);
        this.variant = 1;
        this.$now = now;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Variant 0 ignores obj and copies its own captured state into the new instance. The
        // default stores obj as the new instance's target.
        switch (this.variant) {
            case 0: {
                MutableState selectedStar = (MutableState) this.target;
                return new ExpiredStarCleanup(this.$now, selectedStar, completion);
            }
            default: {
                ExpiredStarCleanup expiredStarCleanup = new ExpiredStarCleanup(this.$now, completion);
                expiredStarCleanup.target = obj;
                return expiredStarCleanup;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        long now = this.$now;
        switch (variant) {
            case 0: {
                a.a_2.A0(obj);
                MutableState mutableState = (MutableState) this.target;
                // static read kept for class initialization, the value is unused
                int zero = MemoryConstellationKt.ZERO;
                // A null selection is left alone. A star is cleared only when its createdAt
                // exceeds now: createdAt 2000 against now 1500 sets the state to null, while 1500
                // against 1500 keeps it.
                if (((MemoryStar) mutableState.getValue()) != null) {
                    MemoryStar memoryStar = (MemoryStar) mutableState.getValue();
                    if ((memoryStar != null ? memoryStar.getCreatedAt() : 0L) > now) {
                        mutableState.setValue(null);
                    }
                }
                return unit;
            }
            default: {
                a.a_2.A0(obj);
                // The nested scroll scope scrolls by now (a packed offset) as user input.
                ScrollScopes.scrollBy(this.target, now, 1);
                return unit;
            }
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is always the completion. For variant 0 the first argument is cast
        // to CoroutineScope, which create then ignores.
        Continuation completion = (Continuation) obj2;
        switch (this.variant) {
            case 0:
                return ((ExpiredStarCleanup) create((CoroutineScope) obj, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExpiredStarCleanup) create(obj, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Constructor for variant 0. It stores the selected-star state directly, so create can copy it
     * without needing an outer receiver.
     */
    public ExpiredStarCleanup(long now, MutableState mutableState, Continuation completion) {
        super(2, completion);
        this.variant = 0;
        this.$now = now;
        this.target = mutableState;
    }
}
