/*
 * Zero-argument callback that acts on one Compose state given at construction, with kind deciding
 * what it writes. Depending on kind it flips a Boolean, sets false or true, or stores one of two
 * fixed strings. For kinds 3 and 16 it instead builds a value from a function held in the state
 * and returns it. The state must hold the type its kind expects.
 */
package garnerio;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagActions implements Function0 {
    public final MutableState flagState;
    public final int kind;

    public FlagActions(int kind, MutableState flags) {
        this.kind = kind;
        this.flagState = flags;
    }

    @Override
    public final Object invoke() {

        // Every kind from 0 to 28 has its own label. Only values outside that range, such as 29 or
        // -1, reach default, wherever default sits among the labels.
        switch (kind) {
            case 19:
            case 20: {
                // Toggles, as in kinds 2, 4, 15, 19, 20 and 23, unbox the current value, so a
                // state holding null or a non-Boolean throws before anything is written.
                this.flagState.setValue(!(Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
            }
            case 16: {

                // Here the state holds a Function0; its result is returned, cast to
                // LazyLayoutItemProvider, instead of Unit.
                return (androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider) ((Function0) this.flagState.getValue()).invoke();
            }
            case 0:
            case 5:
            case 10:
            case 25: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 6:
            case 17: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 13:
            case 26:
            case 27: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 7: {
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            }
            case 24: {
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            }
            case 1:
            case 9: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 18:
            case 28: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 12: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 15:
            case 4: {
                this.flagState.setValue(!(Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
            }
            case 21: {
                // Kinds 21 and 22 write a string, so their state holds text rather than a flag.
                this.flagState.setValue("deepseek");
                return Unit.INSTANCE;
            }
            case 23:
            case 2: {
                this.flagState.setValue(!(Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
            }
            case 3: {
                // The state must hold a Function1, which becomes the content of a new
                // LazyGridIntervalContent returned to the caller.
                return new androidx.compose.foundation.lazy.grid.LazyGridIntervalContent((Function1) this.flagState.getValue());
            }
            case 22: {
                this.flagState.setValue("siliconflow");
                return Unit.INSTANCE;
            }
            case 11: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 8: {
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            }
            default: {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
            case 14:
            {
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            }
        }

    }
}
