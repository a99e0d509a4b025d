package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.actions.ViewState;

/**
 * A back handler's listener (navigationevent-compose's onTransitionStateChanged): each transition
 * state the handler reports becomes its ViewState's.
 */
public final class u0_2 implements Function1 {
    public final ViewState state;

    public u0_2(ViewState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object transitionState) {
        state.initial.setValue(transitionState);
        return Unit.INSTANCE;
    }
}
