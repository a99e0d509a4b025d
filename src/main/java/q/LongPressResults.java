package q;

import androidx.compose.foundation.gestures.LongPressResult;
import androidx.compose.ui.input.pointer.PointerInputChange;

/** foundation's LongPressResult values (an internal class, public in bytecode) for the Kotlin gesture code. */
public final class LongPressResults {
    private LongPressResults() {}

    public static final Object SUCCESS = LongPressResult.Success.INSTANCE;

    public static final Object CANCELED = LongPressResult.Canceled.INSTANCE;

    public static Object released(PointerInputChange finalUpChange) {
        return new LongPressResult.Released(finalUpChange);
    }
}
