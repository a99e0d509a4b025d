package z2;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;

/** androidx.compose.ui.text.SaversKt: save(value, saver, scope) and the AnnotatedString and TextRange savers. */
public final class c0_2 {
    public static final Saver a = SaversKt.getAnnotatedStringSaver();
    public static final Saver p = SaversKt.getSaver(TextRange.Companion);

    private c0_2() {}

    @SuppressWarnings("unchecked")
    public static Object a(Object value, Saver saver, SaverScope scope) {
        return SaversKt.save(value, saver, scope);
    }
}
