package androidx.compose.foundation.text;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;
import java.lang.reflect.Constructor;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The press block of foundation's tapPressTextFieldModifier (TextFieldPressGestureFilter.kt), which
 * app/chat/ui2/SelectionPointerHandler.java builds. Its class and constructor are package-private,
 * so this holder stands in their package; the class file marks the class anonymous (an InnerClasses
 * entry with no outer class and no name), which javac won't name in a `new`, so the holder calls
 * the constructor reflectively, as a class of this package may.
 */
public final class TextFieldPressAccess {
    private static final String PRESS_BLOCK =
        "androidx.compose.foundation.text.TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$1";

    private TextFieldPressAccess() {
    }

    /** The onPress block: tracks the press in pressState and interactionSource, launched in scope. */
    public static Function3 pressBlock(CoroutineScope scope, MutableState pressState, MutableInteractionSource interactionSource, Continuation completion) {
        try {
            Constructor<?> constructor = Class.forName(PRESS_BLOCK).getDeclaredConstructor(
                CoroutineScope.class, MutableState.class, MutableInteractionSource.class, Continuation.class);
            return (Function3) constructor.newInstance(scope, pressState, interactionSource, completion);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
