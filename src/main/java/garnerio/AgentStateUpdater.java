/*
 * Zero-argument callback that writes to three shared Compose states according to kind. Kind 0
 * copies the daily plan out of the AgentActivityState held in modeState into textState and sets
 * flagState to true. Every other kind puts a fixed mode name into modeState, empties textState and
 * sets flagState to null.
 */
package garnerio;

import com.misatia.chat.data.AgentActivityState;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class AgentStateUpdater implements Function0 {
    public final MutableState modeState;
    public final MutableState textState;
    public final MutableState flagState;
    /**
     * Decides both the action and what modeState must hold: an AgentActivityState for kind 0, and
     * a slot that accepts a string for all other kinds.
     */
    public final int kind;

    public AgentStateUpdater(MutableState s1, MutableState s2, MutableState s3, int kind) {
        this.kind = kind;
        this.modeState = s1;
        this.textState = s2;
        this.flagState = s3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if modeState holds anything but an
                // AgentActivityState, so kind 0 must be built with that state.
                String plan = ((AgentActivityState) modeState.getValue()).getDailyPlan();
                textState.setValue(plan);
                flagState.setValue(true);
                return Unit.INSTANCE;
            }
            case 1: {
                modeState.setValue("image");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                modeState.setValue("tts");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                modeState.setValue("asr");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                modeState.setValue("weather");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                modeState.setValue("vision");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 5, such as 6 or -1, selects "other".
            default:
            {
                modeState.setValue("other");
                textState.setValue("");
                flagState.setValue(null);
                return Unit.INSTANCE;
            }
        }

    }
}
