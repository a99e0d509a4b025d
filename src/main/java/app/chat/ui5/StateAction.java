/*
 * A single no-argument callback class serves many small state updates; actionId picks the update
 * applied to the one captured MutableState. Most ids write a constant: true, false, null, the
 * strings "solar" or "lunar", or SendState.IDLE. Several ids flip a Boolean, some delegate to
 * ChatComposeKt.setFlag or AccountScreenKt.setStateValue, and id 21 reads the state instead of
 * writing it.
 */
package app.chat.ui5;

import androidx.compose.runtime.MutableState;
import app.screens.AccountScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.agents.ui.SendState;

/**
 * Shared no-argument callback; {@link #actionId} selects which update is applied to {@link #state}.
 */
public final class StateAction implements Function0 {

    /**
     * The state every action reads or writes. Its value type must suit the action, for example a
     * Boolean for the toggle ids.
     */
    public final MutableState state;
    /**
     * Ids 0 to 28 have explicit cases; any other id writes false.
     */
    public final int actionId;

    public StateAction(int actionId, MutableState state) {
        this.actionId = actionId;
        this.state = state;
    }

    /**
     * Returns Unit for every id except 21, which returns the current state value.
     */
    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Delegates to ChatComposeKt.setFlag with false instead of calling setValue
                // directly.
                ChatComposeKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3: {
                MutableState state = this.state;
                // A toggle: true becomes false and false becomes true. Unboxing throws if the
                // state holds null or a non-Boolean.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 4:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 5:
                ChatComposeKt.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 6:
                ChatComposeKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11: {
                MutableState state = this.state;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 12:
                // Ids 12 and 13 write Strings, so the state behind them must hold strings.
                this.state.setValue("solar");
                return Unit.INSTANCE;
            case 13:
                this.state.setValue("lunar");
                return Unit.INSTANCE;
            case 14:
                // Writes the enum constant SendState.IDLE, so this state holds SendState values.
                this.state.setValue(SendState.IDLE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                // Ids 18 and 19 delegate to AccountScreenKt.setStateValue with false.
                AccountScreenKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 19:
                AccountScreenKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 21:
                // The only id that reads: it returns the state's current content rather than Unit.
                return this.state.getValue();
            case 22:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Ids outside 0 to 28, negatives included, end here and write false.
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
