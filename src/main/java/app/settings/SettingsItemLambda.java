package app.settings;

import java.util.ArrayList;
import java.util.List;

import app.chat.coroutines2.j7_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * One invoke shared by many kinds; kind picks the branch, and the runtime types of first and
 * second must match that branch or the casts throw ClassCastException.
 */
public final class SettingsItemLambda implements Function2 {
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
                int changed = (Integer) second;
                // Bit 0 of changed is passed through, and the second argument is false only when
                // the low two bits are exactly 2.
                if (((Composer) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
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
                // Two-element result: text.i unchanged, and text.b converted through z2.c0_2.a
                // with z2.c0_2.b.
                Object[] elements = new Object[2];
                l1.a_2 scope = (l1.a_2) first;
                androidx.compose.ui.text.AnnotatedString text = (androidx.compose.ui.text.AnnotatedString) second;
                elements[0] = text.i;
                elements[1] = z2.c0_2.a(text.b, z2.c0_2.b, scope);
                result = a.a_2.o(elements);
                break;
            }
            // Cases 12, 15, 17 and 21-25 return one field unchanged, and scope is not read.
            case 12: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((k3.l_2) second).a;
                break;
            }
            case 13: {
                l1.a_2 scope = (l1.a_2) first;
                Float[] elements = new Float[2];
                k3.p_2 offset = (k3.p_2) second;
                elements[0] = offset.a;
                elements[1] = offset.b;
                result = a.a_2.o(elements);
                break;
            }
            // start and end are each wrapped in l3.p_2 and converted with the same z2.c0_2.x, in
            // that order.
            case 14: {
                Object[] elements = new Object[2];
                l1.a_2 scope = (l1.a_2) first;
                k3.q_2 range = (k3.q_2) second;
                long start = range.a;
                l3.p_2 textRange = new l3.p_2(start);
                z2.b0_2 textUnitSaver = z2.c0_2.x;
                elements[0] = z2.c0_2.a(textRange, textUnitSaver, scope);
                long end = range.b;
                elements[1] = z2.c0_2.a(new l3.p_2(end), textUnitSaver, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 15: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((androidx.compose.ui.text.font.FontWeight) second).b;
                break;
            }
            case 16: {
                Object[] elements = new Object[2];
                l1.a_2 scope = (l1.a_2) first;
                z2.l_2 link = (z2.l_2) second;
                elements[0] = link.a;
                elements[1] = z2.c0_2.a(link.b, z2.c0_2.j, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 17: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((k3.a_2) second).a;
                break;
            }
            // Output keeps input order and size; an empty list gives an empty list. Each element
            // must be a z2.e_2.
            case 18: {
                l1.a_2 scope = (l1.a_2) first;
                List value = (List) second;
                ArrayList arrayList = new ArrayList<>(value.size());
                int size = value.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(z2.c0_2.a((androidx.compose.ui.text.AnnotatedString.Range) value.get(i), z2.c0_2.c, scope));
                }
                result = arrayList;
                break;
            }
            // Splits one packed long into two ints: high 32 bits first, then low. For example,
            // 0x0000000A00000014 gives [10, 20].
            case 19: {
                l1.a_2 scope = (l1.a_2) first;
                Integer[] elements = new Integer[2];
                z2.l0_2 intSize = (z2.l0_2) second;
                elements[0] = (int) (intSize.a >> 32);
                elements[1] = (int) (intSize.a & 0xffffffffL);
                result = a.a_2.o(elements);
                break;
            }
            // Three-element result: color and offset are converted, and shadow.c is stored as is.
            case 20: {
                Object[] elements = new Object[3];
                l1.a_2 scope = (l1.a_2) first;
                v1.y0_2 shadow = (v1.y0_2) second;
                long color = shadow.a;
                elements[0] = z2.c0_2.a(new v1.v_2(color), z2.c0_2.r, scope);
                long offset = shadow.b;
                elements[1] = z2.c0_2.a(new u1.b_2(offset), z2.c0_2.z, scope);
                elements[2] = shadow.c;
                result = a.a_2.o(elements);
                break;
            }
            case 21: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((k3.k_2) second).a;
                break;
            }
            case 22: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((k3.m_2) second).a;
                break;
            }
            case 23: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((k3.d_2) second).a;
                break;
            }
            case 24: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((d3.i_2) second).a;
                break;
            }
            case 25: {
                l1.a_2 scope = (l1.a_2) first;
                result = ((d3.j_2) second).a;
                break;
            }
            case 26: {
                l1.a_2 scope = (l1.a_2) first;
                l3.p_2 textUnit = (l3.p_2) second;
                // If the packed value matches l3.p_2.c, the result is Boolean.FALSE instead of a
                // two-element array.
                long sentinel = l3.p_2.c;
                if (textUnit == null ? false : l3.p_2.a(textUnit.a, sentinel)) {
                    result = Boolean.FALSE;
                } else {
                    Object[] elements = new Object[2];
                    elements[0] = l3.p_2.c(textUnit.a);
                    long unitType = l3.p_2.b(textUnit.a);
                    elements[1] = z2.c0_2.a(new l3.q_2(unitType), z2.c0_2.y, scope);
                    result = a.a_2.o(elements);
                }
                break;
            }
            case 27: {
                Object[] elements = new Object[2];
                l1.a_2 scope = (l1.a_2) first;
                z2.k_2 clickable = (z2.k_2) second;
                elements[0] = clickable.a;
                elements[1] = z2.c0_2.a(clickable.b, z2.c0_2.j, scope);
                result = a.a_2.o(elements);
                break;
            }
            case 28: {
                l1.a_2 scope = (l1.a_2) first;
                long packed = ((l3.q_2) second).a;
                // Maps the packed value to 0 or 1 by the first constant it matches; if neither
                // matches, the result is Boolean.FALSE.
                result = l3.q_2.a(packed, 8589934592L) ? Integer.valueOf(0)
                        : l3.q_2.a(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
                break;
            }
            // Reached for every kind not listed, including values above 28 and negative ones.
            default: {
                l1.a_2 scope = (l1.a_2) first;
                u1.b_2 offset = (u1.b_2) second;
                // If the value matches the constant, the result is Boolean.FALSE. Otherwise the
                // high and low 32 bits are read as float bits, so 0x3F80000040000000 gives [1.0,
                // 2.0].
                result = (offset == null ? false : u1.b_2.c(offset.a, 9205357640488583168L)) ? Boolean.FALSE
                        : a.a_2.o(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.a >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.a & 0xffffffffL)))});
                break;
            }
        }
        return result;
    }
}
