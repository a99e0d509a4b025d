/*
 * Wraps one of two ChatStateEffect launches in a Function0: invoke passes the captured scope and a
 * new effect, built from the context, payload and state, to j8.w_2.t. The two branches differ only
 * in the last effect argument, 2 or 3.
 */
package app.chat.ui3;

import android.content.Context;

import com.misatia.chat.MainActivity;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class VoiceAgentLaunch implements Function0 {
    /**
     * 0 selects mode 2; every other value, not only 1, selects mode 3.
     */
    public final int stateIndex;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState state;
    /**
     * Untyped, and forwarded unchanged to ChatStateEffect in both branches.
     */
    public final Object payload;

    public VoiceAgentLaunch(CoroutineScope coroutineScope, Context context, Object payload, MutableState state, int stateIndex) {
        this.stateIndex = stateIndex;
        this.scope = coroutineScope;
        this.context = context;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int stateIndex = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        switch (stateIndex) {
            case 0:
                int i = MainActivity.z;
                j8.w_2.t(coroutineScope, null, new ChatStateEffect(this.context, this.payload, this.state, null, 2), 3);
                return unit;
            default:
                int i2 = MainActivity.z;
                j8.w_2.t(coroutineScope, null, new ChatStateEffect(this.context, this.payload, this.state, null, 3), 3);
                return unit;
        }
    }
}
