/*
 * A one-shot coroutine body that reads a height through ChatComponentsKt from a shared
 * MutableState and raises it to $maxHeight when it is lower.
 */
package app.chat.ui5;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClampToMaxSize extends p7.i_2 implements Function2<Object, Object, Object> {
    public final float $maxHeight;
    public final MutableState $textHeight;

    public ClampToMaxSize(float f, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$maxHeight = f;
        this.$textHeight = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClampToMaxSize(this.$maxHeight, this.$textHeight, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh copy bound to the given continuation and runs its body at once;
        // the body always returns Unit, which invoke returns too.
        ClampToMaxSize lambda = (ClampToMaxSize) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.A0(obj);
        MutableState textHeight = this.$textHeight;
        float current = ChatComponentsKt.getHeightDp(textHeight);
        float maxHeight = this.$maxHeight;
        // Example: current 120f with max 200f stores 200f; current 200f or 250f is left untouched,
        // since the compare must be strictly positive.
        if (Float.compare(maxHeight, current) > 0) {
            ChatComponentsKt.setHeightDp(textHeight, maxHeight);
        }
        return Unit.INSTANCE;
    }
}
