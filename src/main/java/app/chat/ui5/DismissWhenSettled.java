/*
 * A one-shot coroutine body that hides a message and zeroes a stored height once that message's
 * height is positive and no larger than $maxOffset, provided $messageVisible is true and $offsetY
 * is false at that moment.
 */
package app.chat.ui5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissWhenSettled extends p7.i_2 implements Function2<Object, Object, Object> {
    public final float $maxOffset;
    public final MutableState $messageVisible;
    public final MutableState $offsetY;
    public final MutableState $replyOffset;
    public final MutableState $targetMessage;

    /**
     * Parameter order is messageVisible, offsetY, targetMessage, replyOffset; create passes them
     * back in the same order, so both must change together.
     */
    public DismissWhenSettled(float f, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$maxOffset = f;
        this.$messageVisible = mutableState;
        this.$offsetY = mutableState2;
        this.$targetMessage = mutableState3;
        this.$replyOffset = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissWhenSettled(this.$maxOffset, this.$messageVisible, this.$offsetY, this.$targetMessage, this.$replyOffset, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh copy for the continuation and runs its body straight away, returning
        // Unit.
        DismissWhenSettled lambda = (DismissWhenSettled) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.A0(obj);
        List emojis = ChatComponentsKt.reactionEmojis;
        MutableState messageVisible = this.$messageVisible;
        // Both states are unboxed as Boolean, so a null in either throws here; the check stops
        // early when the message is already hidden or $offsetY is true.
        if ((Boolean) messageVisible.getValue() && !(Boolean) this.$offsetY.getValue()) {
            State heightState = this.$targetMessage;
            float height = ChatComponentsKt.getHeightDp(heightState);
            float zero = 0;
            // A height of zero or less is skipped, leaving the message visible.
            if (Float.compare(height, zero) > 0) {
                float currentHeight = ChatComponentsKt.getHeightDp(heightState);
                // Example: $maxOffset 56 with height 40 hides the message; height 56 also hides it
                // because equality counts, while 80 leaves it shown.
                if (Float.compare(this.$maxOffset, currentHeight) >= 0) {
                    messageVisible.setValue(Boolean.FALSE);
                    // replyOffset is zeroed in the same pass, so hiding and the offset reset
                    // always happen together.
                    ChatComponentsKt.setHeightDp(this.$replyOffset, zero);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
