/*
 * Holds one MutableState and, when invoked, writes into it a fixed value chosen by the variant set
 * at construction. Most variants store Boolean.TRUE or FALSE, some store boxed Integers or the
 * string "public", and variant 24 reads the state instead and returns a new
 * LazyListIntervalContent. Because the state is a raw MutableState, each variant must be paired
 * with a state whose type matches what it writes, as generic types are not checked at runtime.
 */
package app.chat.ui7;

import kotlin.Unit;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SettingValueSetter implements Function0 {
    public final int variant;
    public final MutableState state;

    public SettingValueSetter(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    /**
     * Every branch except 24 writes and returns Unit; calling it twice leaves the state as after
     * one call.
     */
    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Variants 11, 12 and 13 store the Integers 0, 3 and 5; variants 16 to 19 store 0, 1,
            // 7 and 30 the same way.
            case 11:
                this.state.setValue(0);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(3);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(5);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(0);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(1);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(7);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(30);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 22 writes the string "public", the only value that is neither Boolean nor
            // Integer.
            case 22:
                this.state.setValue("public");
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 24 writes nothing: it casts the current value to Function1, throwing
            // ClassCastException for anything else, and returns the built content instead of Unit.
            case 24:
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any variant outside 0 to 28 resets the state to false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
