package app.chat.ui2;

import java.util.List;

import app.chat.ui5.ChatComponentsKt;
import app.chat.ui5.ChatMessage;
import app.chat.coroutines2.a6_2;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q5_2;
import app.chat.coroutines2.y2_2;

/**
 * Two-argument callback whose $r8$classId (0 to 13) picks one composable to rerun with the first,
 * second and number values captured at construction.
 */
public final class MultiFunction2 implements x7.e_2 {
    public final int $r8$classId;

    public final Object first;

    public final int number;

    public final Object second;

    /**
     * This constructor fixes $r8$classId at 13 and stores the provider as first.
     */
    public MultiFunction2(int number, Object second, y.y_2 provider) {
        this.$r8$classId = 13;
        this.first = provider;
        this.number = number;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Object target = this.first;
        switch (classId) {
            case 0:
                z2.g_2 text = (z2.g_2) target;
                List list = (List) this.second;
                x0.k_2 composer = (x0.k_2) obj;
                ((Number) obj2).intValue();
                // Most cases set bit 0 of number before passing it through x0.r_2.I.
                int flags = x0.r_2.I(this.number | 1);
                c0.j_2.a(text, list, composer, flags);
                return j7.e0_2.a;
            case 1:
                Object argument = this.second;
                x0.k_2 composer2 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                ((i1.g_2) target).h(argument, composer2, x0.r_2.I(this.number) | 1);
                return j7.e0_2.a;
            case 2:
                Object content = this.second;
                x0.k_2 composer3 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                ((m.u1_2) target).a(content, composer3, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 3:
                x7.a_2 function0 = (x7.a_2) this.second;
                x0.k_2 composer4 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                ChatComponentsKt.MessageActions((ChatMessage) target, function0, composer4, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            // Here and in later cases, getClass() on the second argument only throws if it is
            // null; its value is not used.
            case 4:
                x7.c_2 function1 = (x7.c_2) this.second;
                x0.k_2 composer5 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                o.o_2.b((o1.q_2) target, function1, composer5, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 5:
                u0.m_2 style = (u0.m_2) this.second;
                x0.k_2 composer6 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                t0.k1_2 colors = (t0.k1_2) target;
                y2_2.l(colors, style, composer6, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 6:
                a6_2 model = (a6_2) target;
                o1.q_2 modifier = (o1.q_2) this.second;
                i1.g_2 defaults = t0.a1_2.a;
                x0.k_2 composer7 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                q5_2.c(model, modifier, composer7, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 7:
                z2.m0_2 textStyle = (z2.m0_2) target;
                i1.g_2 lambda = (i1.g_2) this.second;
                x0.k_2 composer8 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                j7_2.a(textStyle, lambda, composer8, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 8:
                k5.j_2 source = (k5.j_2) target;
                x7.c_2 function13 = (x7.c_2) this.second;
                x0.k_2 composer9 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                // Number is passed as an argument here, and the flags are the fixed value I(385)
                // rather than derived from number.
                u5.b_2.a(source, this.number, function13, composer9, x0.r_2.I(385));
                return j7.e0_2.a;
            case 9:
                w.h_2 listProvider = (w.h_2) target;
                Object key = this.second;
                x0.k_2 composer10 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                // In cases 9 and 10, number is passed as the index along with the key, and the
                // flags are I(1).
                int flags2 = x0.r_2.I(1);
                listProvider.e(this.number, key, composer10, flags2);
                return j7.e0_2.a;
            case 10:
                x.h_2 gridProvider = (x.h_2) target;
                Object key2 = this.second;
                x0.k_2 composer11 = (x0.k_2) obj;
                ((Number) obj2).getClass();
                int flags3 = x0.r_2.I(1);
                gridProvider.e(this.number, key2, composer11, flags3);
                return j7.e0_2.a;
            case 11:
                x0.r1_2 providedValue = (x0.r1_2) target;
                x7.e_2 function22 = (x7.e_2) this.second;
                x0.k_2 composer12 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                // Case 11 provides a single value, and case 12 provides an array of them.
                x0.r_2.a(providedValue, function22, composer12, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            case 12:
                x0.r1_2[] providedValues = (x0.r1_2[]) target;
                x7.e_2 function23 = (x7.e_2) this.second;
                x0.k_2 composer13 = (x0.k_2) obj;
                ((Number) obj2).intValue();
                x0.r_2.b(providedValues, function23, composer13, x0.r_2.I(this.number | 1));
                return j7.e0_2.a;
            default:
                // Only this case checks whether the pass may be skipped; the provider is called
                // with flags 0.
                int index = this.number;
                x0.k_2 composer14 = (x0.k_2) obj;
                int changed = ((Number) obj2).intValue();
                boolean shouldRun = (changed & 3) != 2;
                int lowBit = changed & 1;
                x0.g0_2 composerImpl = (x0.g0_2) composer14;
                if (composerImpl.V(lowBit, shouldRun)) {
                    ((y.y_2) target).e(index, this.second, composer14, 0);
                } else {
                    composerImpl.Y();
                }
                return j7.e0_2.a;
        }
    }

    /**
     * Stores the given $r8$classId; first and second must match the types that case casts to, or
     * invoke throws ClassCastException.
     */
    public MultiFunction2(int number, int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * The changed argument is not stored.
     */
    public MultiFunction2(Object first, int number, Object second, int changed, int classId) {
        this.$r8$classId = classId;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    /**
     * Fixes $r8$classId at 6, which reruns q5_2.c with model and modifier.
     */
    public MultiFunction2(a6_2 first, o1.q_2 second, int number) {
        this.$r8$classId = 6;
        i1.g_2 defaults = t0.a1_2.a;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
