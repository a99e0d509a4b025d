package z2;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.unit.TextUnit;

/** androidx.compose.ui.text.SaversKt: save(value, saver, scope) and the AnnotatedString, annotation list, SpanStyle, TextRange and TextUnit savers. */
public final class c0_2 {
    public static final Saver a = SaversKt.getAnnotatedStringSaver();
    public static final Saver p = SaversKt.getSaver(TextRange.Companion);
    /** The saver of an AnnotatedString's annotation ranges; the library keeps its own private, so this one goes through AnnotatedStringSaver. */
    public static final Saver b = new Saver<java.util.List, Object>() {
        @Override
        public Object save(SaverScope scope, java.util.List annotations) {
            return ((java.util.List) SaversKt.save(new AnnotatedString(annotations, ""), a, scope)).get(1);
        }

        @Override
        public java.util.List restore(Object saved) {
            return ((AnnotatedString) a.restore(java.util.Arrays.asList("", saved))).getAnnotations$ui_text();
        }
    };
    public static final Saver i = SaversKt.getSpanStyleSaver();
    public static final Saver x = SaversKt.getSaver(TextUnit.Companion);

    private c0_2() {}

    @SuppressWarnings("unchecked")
    public static Object a(Object value, Saver saver, SaverScope scope) {
        return SaversKt.save(value, saver, scope);
    }
}
