package app.ui;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** TapGestureDetectorKt under its shortened name (foundation's tap gestures). */
public final class h3_2 {
    private h3_2() {}

    /** The default onPress: nothing happens on press. */
    private static final Function3 NO_PRESS = (scope, offset, continuation) -> Unit.INSTANCE;

    /** detectTapGestures(onDoubleTap, onLongPress, onTap); R8 dropped onPress (no action), and the mask's defaults are the nulls passed. */
    public static Object d(PointerInputScope scope, Function1 onDoubleTap, Function1 onLongPress, Function1 onTap,
            Continuation continuation, int mask) {
        return TapGestureDetectorKt.detectTapGestures(scope, onDoubleTap, onLongPress, NO_PRESS, onTap, continuation);
    }
}
