/*
 * Holds many unrelated two-argument functions in one class, selected by the kind field that is
 * fixed at construction. Kinds 0 through 10 are composable bodies: each either emits one fixed
 * text through j7_2.b or skips its group when the Composer allows it. Kind 11 and above take a
 * SaverScope and a Compose text value and return a saveable form of that value. That form is a
 * single primitive, a small array handed to a.a_2.o, or Boolean.FALSE for an unspecified value.
 * Nested values are each passed through z2.c0_2.a together with the saver stored in a z2.c0_2
 * field.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import app.chat.coroutines2.j7_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsItemLambda implements Function2 {
    /**
     * Branch selector: 0 to 28 have explicit cases, and every other value runs the Offset branch
     * under default.
     */
    public final int kind;

    public SettingsItemLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object result;
        switch (this.kind) {
            // Cases 0-10: restartable label composables; skipped when the composer allows it.
            case 0: {
                Composer composer = (Composer) first;
                // The first shouldExecute argument is true unless the low two bits of changed are
                // exactly 2. For example, changed 2 gives false and lets the composer skip, while
                // 0 or 1 gives true. The second argument is changed & 1.
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Only the string differs between kinds 0 to 10; the composer and the
                    // remaining arguments are identical in every label case.
                    j7_2.b("\u5916\u89c2\u8bbe\u7f6e", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u81ea\u5b9a\u4e49\u80cc\u666f", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u786e\u8ba4\u6062\u590d\u5907\u4efd\uff1f", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u4e3b\u52a8\u9891\u7387", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u5185\u5fc3\u601d\u8003", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u58f0\u97f3\u514b\u9686", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u9ed8\u8ba4\u97f3\u8272 ID", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u767e\u70bc API Key", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u4e0a\u4f20\u97f3\u9891\u514b\u9686\u58f0\u97f3", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("\u97f3\u9891\u5185\u5bb9\u6587\u672c\uff08\u4e0e\u5f55\u97f3\u4e00\u81f4\uff09", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
                    j7_2.b("DashScope Base URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 11: {
                Object[] elements = new Object[2];
                SaverScope scope = (SaverScope) first;
                androidx.compose.ui.text.AnnotatedString text = (androidx.compose.ui.text.AnnotatedString) second;
                // An AnnotatedString saves as two elements: its plain text, then its annotations
                // passed through z2.c0_2.a with the saver z2.c0_2.b.
                elements[0] = text.getText();
                elements[1] = z2.c0_2.a(text.getAnnotations$ui_text(), z2.c0_2.b, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 12: {
                SaverScope scope = (SaverScope) first;
                // TextDecoration saves as its int mask alone, so decorations combined into one
                // mask save as a single number.
                result = ((androidx.compose.ui.text.style.TextDecoration) second).getMask();
                break;
            }
            case 13: {
                SaverScope scope = (SaverScope) first;
                Float[] elements = new Float[2];
                androidx.compose.ui.text.style.TextGeometricTransform offset = (androidx.compose.ui.text.style.TextGeometricTransform) second;
                // The transform saves as scaleX followed by skewX. For example, scale 1.5 with no
                // skew gives the pair 1.5 and 0.0.
                elements[0] = offset.getScaleX();
                elements[1] = offset.getSkewX();
                result = a.a_2.o(elements);
                break;
            }
            case 14: {
                Object[] elements = new Object[2];
                SaverScope scope = (SaverScope) first;
                TextIndent range = (TextIndent) second;
                // TextIndent saves as firstLine followed by restLine, each passed through
                // z2.c0_2.a with the same saver z2.c0_2.x.
                Object start = z2.SaverValues.firstLine(range);
                Object textRange = start;
                androidx.compose.runtime.saveable.Saver textUnitSaver = z2.c0_2.x;
                elements[0] = z2.c0_2.a(textRange, textUnitSaver, scope);
                Object end = z2.SaverValues.restLine(range);
                elements[1] = z2.c0_2.a(end, textUnitSaver, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 15: {
                SaverScope scope = (SaverScope) first;
                // FontWeight saves as its numeric weight; for example, weight 700 saves as the
                // Integer 700.
                result = ((androidx.compose.ui.text.font.FontWeight) second).getWeight();
                break;
            }
            case 16: {
                Object[] elements = new Object[2];
                SaverScope scope = (SaverScope) first;
                LinkAnnotation.Url link = (LinkAnnotation.Url) second;
                elements[0] = link.getUrl();
                // A URL link saves its URL text and its styles, with the styles passed through the
                // saver z2.c0_2.j, which kind 27 uses for clickable links as well.
                elements[1] = z2.c0_2.a(link.getStyles(), z2.c0_2.j, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 17: {
                SaverScope scope = (SaverScope) first;
                // BaselineShift saves as its float multiplier only.
                result = ((androidx.compose.ui.text.style.BaselineShift) second).getMultiplier();
                break;
            }
            case 18: {
                SaverScope scope = (SaverScope) first;
                List value = (List) second;
                // The output list is presized to the input and filled in input order, one saved
                // entry per range through the saver z2.c0_2.c. An empty input gives an empty list.
                ArrayList arrayList = new ArrayList<>(value.size());
                int size = value.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(z2.c0_2.a((androidx.compose.ui.text.AnnotatedString.Range) value.get(i), z2.c0_2.c, scope));
                }
                result = arrayList;
                break;
            }
            case 19: {
                SaverScope scope = (SaverScope) first;
                Integer[] elements = new Integer[2];
                TextRange intSize = (TextRange) second;
                // TextRange saves as two Integers, start then end; a range from 2 to 5 becomes the
                // pair 2 and 5.
                elements[0] = z2.SaverValues.start(intSize);
                elements[1] = z2.SaverValues.end(intSize);
                result = a.a_2.o(elements);
                break;
            }
            case 20: {
                Object[] elements = new Object[3];
                SaverScope scope = (SaverScope) first;
                Shadow shadow = (Shadow) second;
                // Shadow saves three elements: color through z2.c0_2.r, offset through z2.c0_2.z,
                // and the blur radius as a plain float.
                Object color = z2.SaverValues.color(shadow);
                elements[0] = z2.c0_2.a(color, z2.c0_2.r, scope);
                Object offset = z2.SaverValues.offset(shadow);
                elements[1] = z2.c0_2.a(offset, z2.c0_2.z, scope);
                elements[2] = shadow.getBlurRadius();
                result = a.a_2.o(elements);
                break;
            }
            case 21: {
                SaverScope scope = (SaverScope) first;
                // TextAlign, TextDirection, LineBreak and FontSynthesis in kinds 21, 22, 23 and 25
                // each save as whatever z2.SaverValues.intValue returns for them.
                result = z2.SaverValues.intValue((androidx.compose.ui.text.style.TextAlign) second);
                break;
            }
            case 22: {
                SaverScope scope = (SaverScope) first;
                result = z2.SaverValues.intValue((androidx.compose.ui.text.style.TextDirection) second);
                break;
            }
            case 23: {
                SaverScope scope = (SaverScope) first;
                result = z2.SaverValues.intValue((androidx.compose.ui.text.style.LineBreak) second);
                break;
            }
            case 24: {
                SaverScope scope = (SaverScope) first;
                // FontStyle saves as the int returned by getValue.
                result = ((androidx.compose.ui.text.font.FontStyle) second).getValue();
                break;
            }
            case 25: {
                SaverScope scope = (SaverScope) first;
                result = z2.SaverValues.intValue((androidx.compose.ui.text.font.FontSynthesis) second);
                break;
            }
            case 26: {
                SaverScope scope = (SaverScope) first;
                TextUnit textUnit = (TextUnit) second;
                Object sentinel = z2.SaverValues.UNSPECIFIED;
                // A TextUnit equal to z2.SaverValues.UNSPECIFIED saves as Boolean.FALSE instead of
                // an array. Any other unit saves as its value followed by its unit type, with the
                // type passed through the saver z2.c0_2.y.
                if (textUnit == null ? false : textUnit.equals(sentinel)) {
                    result = Boolean.FALSE;
                } else {
                    Object[] elements = new Object[2];
                    elements[0] = z2.SaverValues.value(textUnit);
                    Object unitType = z2.SaverValues.type(textUnit);
                    elements[1] = z2.c0_2.a(unitType, z2.c0_2.y, scope);
                    result = a.a_2.o(elements);
                }
                break;
            }
            case 27: {
                Object[] elements = new Object[2];
                SaverScope scope = (SaverScope) first;
                LinkAnnotation.Clickable clickable = (LinkAnnotation.Clickable) second;
                elements[0] = clickable.getTag();
                // Clickable links save their tag and their styles, with the same saver z2.c0_2.j
                // as URL links in kind 16.
                elements[1] = z2.c0_2.a(clickable.getStyles(), z2.c0_2.j, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 28: {
                SaverScope scope = (SaverScope) first;
                long packed = z2.SaverValues.packedType(second);
                // Only two packed values are recognised: 8589934592 maps to 0 and 4294967296 maps
                // to 1. Every other value gives Boolean.FALSE; for example, 4294967296 yields
                // Integer 1.
                result = packed == 8589934592L ? Integer.valueOf(0)
                        : packed == 4294967296L ? (Object) Integer.valueOf(1) : Boolean.FALSE;
                break;
            }
            default: {
                SaverScope scope = (SaverScope) first;
                Offset offset = (Offset) second;
                // A packed value equal to the constant compared here saves as Boolean.FALSE.
                // Otherwise the high 32 bits are read as the x float and the low 32 bits as the y
                // float. For example, packed 0x3F80000040000000 yields 1.0 and 2.0.
                result = (offset == null ? false : offset.getPackedValue() == 9205357640488583168L) ? Boolean.FALSE
                        : a.a_2.o(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.getPackedValue() >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.getPackedValue() & 0xffffffffL)))});
                break;
            }
        }
        return result;
    }
}
