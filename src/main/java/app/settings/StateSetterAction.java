/*
 * Writes a fixed value into a MutableState, with the value chosen by index. Indexes 0 to 3 write
 * Boolean.TRUE, 4 to 7 each write one of four fixed model-name strings, and 8 or any other index
 * writes null.
 */
package app.settings;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final MutableState $valueState;
    public final int index;

    public StateSetterAction(int i, MutableState mutableState) {
        this.index = i;
        this.$valueState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state has to accept whatever type its index writes: Boolean for 0–3, String for 4–7,
        // and null for 8 or any other value, including negative indexes.
        switch (this.index) {
            case 0:
                $valueState.setValue(Boolean.TRUE);
                break;
            case 1:
                $valueState.setValue(Boolean.TRUE);
                break;
            case 2:
                $valueState.setValue(Boolean.TRUE);
                break;
            case 3:
                $valueState.setValue(Boolean.TRUE);
                break;
            case 4:
                $valueState.setValue("qwen-audio-3.0-realtime-plus");
                break;
            case 5:
                $valueState.setValue("qwen-audio-3.0-realtime-flash");
                break;
            case 6:
                $valueState.setValue("qwen-audio-3.0-tts-flash");
                break;
            case 7:
                $valueState.setValue("qwen-audio-3.0-tts-plus");
                break;
            case 8:
                $valueState.setValue(null);
                break;
            default:
                $valueState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
