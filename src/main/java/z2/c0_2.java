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
    /** One annotation range (private in the library): saved and restored as a one-item list through b. */
    public static final Saver c = new Saver<AnnotatedString.Range, Object>() {
        @Override
        public Object save(SaverScope scope, AnnotatedString.Range range) {
            return ((java.util.List) SaversKt.save(java.util.Collections.singletonList(range), b, scope)).get(0);
        }

        @Override
        public AnnotatedString.Range restore(Object saved) {
            return (AnnotatedString.Range) ((java.util.List) b.restore(java.util.Collections.singletonList(saved))).get(0);
        }
    };
    public static final Saver j = SaversKt.getTextLinkStylesSaver();
    public static final Saver r = SaversKt.getSaver(androidx.compose.ui.graphics.Color.Companion);
    public static final Saver z = SaversKt.getSaver(androidx.compose.ui.geometry.Offset.Companion);
    /** TextUnitType, which the library saves as is: SettingsItemLambda kind 28 saves it as 0 (Em) or 1 (Sp). */
    public static final Saver y = androidx.compose.runtime.saveable.SaverKt.Saver(new app.settings.SettingsItemLambda(28),
            saved -> SaverValues.unitType(saved));

    private c0_2() {}

    @SuppressWarnings("unchecked")
    public static Object a(Object value, Saver saver, SaverScope scope) {
        return SaversKt.save(value, saver, scope);
    }
}
