/*
 * Coroutine body that writes once into a single Compose MutableState. Variant 0 stores the plugin
 * list from LocalPersonaCatalog; variant 1 and any other value store Boolean.TRUE. invoke builds a
 * fresh instance through create with the same state and variant, then runs its invokeSuspend with
 * Unit. The body has no suspension point, so it completes on that first run and returns Unit.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;

import com.misatia.chat.data.LocalPersonaCatalog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadPluginsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final MutableState state;

    public LoadPluginsCoroutine(MutableState state, Continuation continuation, int variant) {
        // Arity 2 matches the two arguments of invoke: the coroutine scope and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored. Each copy carries over only state and variant, with the
        // new continuation.
        switch (this.variant) {
            case 0:
                return new LoadPluginsCoroutine(this.state, continuation, 0);
            case 1:
                return new LoadPluginsCoroutine(this.state, continuation, 1);
            default:
                return new LoadPluginsCoroutine(this.state, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                // All three branches build the same kind of copy; the copy's own variant decides
                // what invokeSuspend writes.
                return ((LoadPluginsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadPluginsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadPluginsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Object result;
        switch (this.variant) {
            case 0:
                // If the coroutine was resumed with a failed result, this rethrows it before the
                // state is touched.
                ResultKt.throwOnFailure(outcome);
                this.state.setValue(LocalPersonaCatalog.INSTANCE.plugins());
                result = Unit.INSTANCE;
                break;
            case 1:
                ResultKt.throwOnFailure(outcome);
                this.state.setValue(Boolean.TRUE);
                result = Unit.INSTANCE;
                break;
            default:
                ResultKt.throwOnFailure(outcome);
                this.state.setValue(Boolean.TRUE);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
