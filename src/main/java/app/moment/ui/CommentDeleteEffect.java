/*
 * Runs a one-shot coroutine body that moves focus to the comment input, but only when the effect
 * is enabled and a comment is present. create copies the three captured values into a fresh
 * instance for each run. invoke builds that instance and runs invokeSuspend at once. invokeSuspend
 * never suspends and always returns Unit.
 */
package app.moment.ui;

import app.focus.InputFocus;
import androidx.compose.ui.focus.FocusRequester;

import com.misatia.chat.data.MomentComment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CommentDeleteEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final boolean enabled;

    public final MomentComment comment;

    public final FocusRequester inputFocus;

    public CommentDeleteEffect(boolean z, MomentComment momentComment, FocusRequester inputFocus, Continuation continuation) {
        super(2, continuation);
        enabled = z;
        comment = momentComment;
        this.inputFocus = inputFocus;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new CommentDeleteEffect(this.enabled, this.comment, this.inputFocus, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CommentDeleteEffect) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value; invoke always passes Unit, so a first
        // run goes on.
        ResultKt.throwOnFailure(obj);
        // Both checks must pass; a null comment or a disabled effect leaves focus where it is.
        if (enabled && comment != null) {
            InputFocus.request(inputFocus);
        }
        return Unit.INSTANCE;
    }
}
