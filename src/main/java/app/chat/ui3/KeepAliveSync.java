/*
 * A suspend lambda that starts or stops KeepAliveService based on the account's token each time it
 * runs. create builds a new instance with the same context and account state, and invoke runs that
 * copy's body with Unit and returns Unit. The body reads the token from the current AccountState,
 * passes it to g8.m_2.d1 and picks start or stop by the result.
 */
package app.chat.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.AccountState;
import com.misatia.chat.push.KeepAliveService;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class KeepAliveSync extends p7.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState accountState;

    public KeepAliveSync(Context context, MutableState accountState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.accountState = accountState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new KeepAliveSync(context, accountState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        KeepAliveSync sync = (KeepAliveSync) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.A0(obj);
        int trigger = MainActivity.initTrigger;
        // The account state is read once per run, so later token changes take effect only when
        // this lambda runs again.
        boolean tokenBlank = g8.m_2.d1(((AccountState) accountState.getValue()).getToken());
        Context context = this.context;
        // Keep the background service running only while a login token is present
        if (!tokenBlank) {
            KeepAliveService.Companion.start(context);
        } else {
            KeepAliveService.Companion.stop(context);
        }
        return Unit.INSTANCE;
    }
}
