/*
 * Packs two no-argument callbacks into one class, chosen by a phase field that is fixed by
 * whichever constructor is used. Phase 0 resets the initial state to IdleAction, builds a
 * ChatSuspendAction from the captured context and states, and hands it to j8.w_2.t along with the
 * captured scope. Phase 1 calls ModelRoutingScreenKt.startPrediction with the scope, the states,
 * the context and the fixed string "__router".
 */
package app.settings;

import android.content.Context;
import app.chat.ui.ChatSuspendAction;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RouterInitializer implements Function0 {
    public final int phase;
    public final CoroutineScope scope;
    public final MutableState initialState;
    public final Context context;
    public final MutableState serverState;
    public final MutableState voiceState;
    public final MutableState screenState;
    public final MutableState routerState;

    /**
     * Phase 0 constructor. It differs from the phase 1 overload by taking Context as its third
     * argument instead of its sixth, which is how overload resolution tells the two apart.
     */
    public RouterInitializer(CoroutineScope scope, MutableState initialState, Context context, MutableState serverState, MutableState voiceState, MutableState screenState, MutableState routerState) {
        this.phase = 0;
        this.scope = scope;
        this.initialState = initialState;
        this.context = context;
        this.serverState = serverState;
        this.voiceState = voiceState;
        this.screenState = screenState;
        this.routerState = routerState;
    }

    /**
     * Phase 1 constructor. Each argument is stored in the field named on its assignment line,
     * whatever the parameter is called.
     */
    public RouterInitializer(CoroutineScope scope, MutableState screenState, MutableState serverState, MutableState voiceState, MutableState voice2State, Context context, MutableState routerState) {
        this.phase = 1;
        this.scope = scope;
        this.initialState = screenState;
        this.serverState = serverState;
        this.voiceState = voiceState;
        this.screenState = voice2State;
        this.context = context;
        this.routerState = routerState;
    }

    @Override
    public final Object invoke() {
        Object unit;
        switch (this.phase) {
            case 0:
                // The reset runs before the action is built and launched, so the launched work
                // starts with the state already holding IdleAction.
                this.initialState.setValue(IdleAction.INSTANCE);
                ChatSuspendAction action = new ChatSuspendAction(
                        this.context, this.serverState, this.voiceState, this.screenState,
                        this.routerState, this.initialState, null);
                j8.w_2.t(this.scope, null, action, 3);
                unit = Unit.INSTANCE;
                break;
            // Any phase other than 0 takes this path, and the constructors only ever set 0 or 1.
            default:
                ModelRoutingScreenKt.startPrediction(
                        this.scope, this.initialState, this.serverState, this.voiceState,
                        this.screenState, this.context, this.routerState, "__router");
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
