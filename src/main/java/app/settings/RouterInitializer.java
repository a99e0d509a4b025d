package app.settings;

import android.content.Context;
import app.chat.ui.ChatSuspendAction;

/**
 * One class for two actions; phase is fixed by whichever constructor runs, 0 or 1.
 */
public final class RouterInitializer implements x7.a_2 {
    public final int phase;
    public final j8.u_2 scope;
    public final x0.z0_2 initialState;
    public final Context context;
    public final x0.z0_2 serverState;
    public final x0.z0_2 voiceState;
    public final x0.z0_2 screenState;
    public final x0.z0_2 routerState;

    public RouterInitializer(j8.u_2 scope, x0.z0_2 initialState, Context context, x0.z0_2 serverState, x0.z0_2 voiceState, x0.z0_2 screenState, x0.z0_2 routerState) {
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
     * Phase 1 takes its arguments in a different order: the second parameter goes to initialState
     * and the fifth to screenState.
     */
    public RouterInitializer(j8.u_2 scope, x0.z0_2 screenState, x0.z0_2 serverState, x0.z0_2 voiceState, x0.z0_2 voice2State, Context context, x0.z0_2 routerState) {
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
                // initialState is set to IdleAction before the action is built, so the action
                // starts from that value.
                this.initialState.setValue(IdleAction.INSTANCE);
                ChatSuspendAction action = new ChatSuspendAction(
                        this.context, this.serverState, this.voiceState, this.screenState,
                        this.routerState, this.initialState, null);
                j8.w_2.t(this.scope, null, action, 3);
                unit = j7.e0_2.a;
                break;
            // Every phase other than 0 runs startPrediction, with "__router" as its last argument.
            default:
                ModelRoutingScreenKt.startPrediction(
                        this.scope, this.initialState, this.serverState, this.voiceState,
                        this.screenState, this.context, this.routerState, "__router");
                unit = j7.e0_2.a;
                break;
        }
        return unit;
    }
}
