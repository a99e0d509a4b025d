/*
 * Composable body that lays out a text field's inner content with padding, line limits and
 * scrolling, then emits it through n0.n0_2.c with a composable body built from c0.g0_2. On each
 * run the composer does not skip, it reads the padding from the field state, remembers an action
 * keyed on that state, and picks a scroll modifier by the scroll state's orientation. The scroll
 * state is shared and written to: its field e keeps the last selection, so the next run can tell
 * which end moved.
 */
package app.chat.ui2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLayoutLambda implements Function2 {

    public final c0.i1_2 fieldState;

    public final androidx.compose.ui.text.TextStyle textStyle;

    public final int minLines;

    public final int maxLines;

    public final c0.i2_2 scrollState;

    public final androidx.compose.ui.text.input.TextFieldValue fieldValue;

    public final e3.g0_2 transformation;

    public final androidx.compose.ui.Modifier firstModifier;

    public final androidx.compose.ui.Modifier secondModifier;

    public final androidx.compose.ui.Modifier thirdModifier;

    public final androidx.compose.ui.Modifier fourthModifier;

    public final z.c_2 decoration;

    public final n0.z0_2 selectionManager;

    public final boolean flag;

    public final Function1 callback;

    public final androidx.compose.ui.text.input.OffsetMapping offsetMapping;

    public final androidx.compose.ui.unit.Density density;

    public ContentLayoutLambda(c0.i1_2 fieldState, androidx.compose.ui.text.TextStyle textStyle, int minLines, int maxLines, c0.i2_2 scrollState, androidx.compose.ui.text.input.TextFieldValue fieldValue, e3.g0_2 transformation, androidx.compose.ui.Modifier firstModifier, androidx.compose.ui.Modifier secondModifier, androidx.compose.ui.Modifier thirdModifier, androidx.compose.ui.Modifier fourthModifier, z.c_2 decoration, n0.z0_2 selectionManager, boolean flag, Function1 callback, androidx.compose.ui.text.input.OffsetMapping offsetMapping, androidx.compose.ui.unit.Density density) {
        this.fieldState = fieldState;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.scrollState = scrollState;
        this.fieldValue = fieldValue;
        this.transformation = transformation;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.fourthModifier = fourthModifier;
        this.decoration = decoration;
        this.selectionManager = selectionManager;
        this.flag = flag;
        this.callback = callback;
        this.offsetMapping = offsetMapping;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2 the composer may skip this run; bit 0 is passed separately
        // as the force flag.
        boolean shouldRun = (changed & 3) != 2;
        int lowBit = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, lowBit)) {
            c0.i1_2 fieldState = this.fieldState;
            // The padding given to u.b1_2.h is field b of the value held in fieldState.g, read
            // afresh on each run.
            float dimension = ((l3.f_2) fieldState.g.getValue()).b;
            androidx.compose.ui.Modifier paddedModifier = u.b1_2.h(o1.n_2.a, dimension, 0.0f, 2);
            androidx.compose.ui.text.TextStyle textStyle = this.textStyle;
            int maxLines = this.maxLines;
            // minLines and maxLines travel with the text style in one element, chained after the
            // padding.
            c0.x0_2 linesElement = new c0.x0_2(this.minLines, maxLines, textStyle);
            androidx.compose.ui.Modifier linesModifier = paddedModifier.then(new o1.l_2(linesElement));
            // The action is rebuilt only when fieldState is a different instance or the remembered
            // slot equals x0.j_2.a; otherwise the stored one is reused across runs.
            boolean stateChanged = composerImpl.changedInstance(fieldState);
            Object remembered = composerImpl.rememberedValue();
            if (stateChanged || remembered == x0.j_2.a) {
                remembered = new a0.j_2(2, fieldState);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 action = (Function0) remembered;
            c0.i2_2 scrollState = this.scrollState;
            q.c2_2 orientation = (q.c2_2) scrollState.f.getValue();
            androidx.compose.ui.text.input.TextFieldValue fieldValue = this.fieldValue;
            long selection = fieldValue.b;
            int rangeDefault = z2.l0_2.c;
            // Prefer the end of the selection that moved since the last pass.
            int cursor = (int) (selection >> 32);
            // Selections pack one end in the high 32 bits and the other in the low 32 bits.
            // Example: previous (3,3) and new (3,7) match in the high half, so cursor takes the
            // low half, 7; if previous were also (3,7), z2.l0_2.f decides.
            long previous = scrollState.e;
            if (cursor == ((int) (previous >> 32))) {
                cursor = (int) (selection & 4294967295L);
                if (cursor == ((int) (previous & 4294967295L))) {
                    cursor = z2.l0_2.f(selection);
                }
            }
            // Storing the new selection must come after the comparison above; done earlier, both
            // halves would always match.
            scrollState.e = fieldValue.b;
            androidx.compose.ui.text.AnnotatedString text = fieldValue.a;
            e3.d0_2 transformed = c0.u2_2.a(this.transformation, text);
            // Ordinal 0 uses c0.w2_2 and ordinal 1 uses c0.z0_2, both given the same scroll state,
            // cursor, transformed text and action; any other ordinal throws c5.c_2.
            int ordinal = orientation.ordinal();
            androidx.compose.ui.Modifier scrollModifier;
            if (ordinal == 0) {
                scrollModifier = new c0.w2_2(scrollState, cursor, transformed, action);
            } else if (ordinal == 1) {
                scrollModifier = new c0.z0_2(scrollState, cursor, transformed, action);
            } else {
                throw new c5.c_2(0);
            }
            // The modifier order is fixed: lines and padding, scroll, the first two caller
            // modifiers, the c0.k2 style wrap, the last two caller modifiers, then the decoration.
            // The body lambda carries the selection manager, field state and maxLines.
            n0.n0_2.c(z.d_2.a(o1.a_2.a(s1.h_2.d(linesModifier).then(scrollModifier).then(this.firstModifier).then(this.secondModifier), new c0.k2(0, textStyle)).then(this.thirdModifier).then(this.fourthModifier), this.decoration),
                    i1.m_2.d(1412697320, new c0.g0_2(this.selectionManager, fieldState, this.flag, this.callback, fieldValue, this.offsetMapping, this.density, maxLines, 0), composer), composer, 48);
        } else {
            // A skipped run leaves scrollState.e untouched.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
