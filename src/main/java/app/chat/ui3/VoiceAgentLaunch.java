package app.chat.ui3;

import android.content.Context;

import com.misatia.chat.MainActivity;

/**
 * Two callbacks share this class: stateIndex 0 passes 2 to ChatStateEffect, and any other value
 * passes 3.
 */
public final class VoiceAgentLaunch implements x7.a_2 {
    public final int stateIndex;
    public final j8.u_2 scope;
    public final Context context;
    public final x0.z0_2 state;
    public final Object payload;

    /**
     * context, payload and state are forwarded unchanged to ChatStateEffect in both cases.
     */
    public VoiceAgentLaunch(j8.u_2 coroutineScope, Context context, Object payload, x0.z0_2 state, int stateIndex) {
        this.stateIndex = stateIndex;
        this.scope = coroutineScope;
        this.context = context;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int stateIndex = this.stateIndex;
        j7.e0_2 unit = j7.e0_2.a;
        j8.u_2 coroutineScope = this.scope;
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
