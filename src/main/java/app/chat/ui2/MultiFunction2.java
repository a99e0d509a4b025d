/*
 * Restart and content lambda that holds up to two objects and an int, and on invoke re-calls one
 * of fourteen targets chosen by $r8$classId. Ids 0 to 12 cast first and second to that case's
 * types and call a composable or provider method, usually with flags built from number | 1. Id 13,
 * set by the provider constructor, and any other id run the default branch, which decides for
 * itself whether to compose a lazy layout item. What number means varies by case: restart flags, a
 * plain argument in case 8, or an item index in cases 9, 10 and the default.
 */
package app.chat.ui2;

import java.util.List;

import app.chat.ui5.ChatComponentsKt;
import app.chat.ui5.ChatMessage;
import androidx.compose.material3.SnackbarData;
import app.chat.coroutines2.j7_2;
import app.chat.coroutines2.q5_2;
import app.chat.coroutines2.y2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MultiFunction2 implements Function2 {
    public final int $r8$classId;

    public final Object first;

    public final int number;

    public final Object second;

    /**
     * Builds a default-branch lambda (id 13): first holds the item provider, second the key passed
     * to Item, and number the item index.
     */
    public MultiFunction2(int number, Object second, androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider provider) {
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
                androidx.compose.ui.text.AnnotatedString text = (androidx.compose.ui.text.AnnotatedString) target;
                List list = (List) this.second;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // number holds the caller's changed bits; OR-ing 1 sets bit 0 before the value
                // goes through x0.r_2.I.
                int flags = x0.r_2.I(this.number | 1);
                c0.j_2.a(text, list, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Object argument = this.second;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ((ComposableLambda) target).invoke(argument, composer2, x0.r_2.I(this.number) | 1);
                return Unit.INSTANCE;
            case 2:
                Object content = this.second;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ((androidx.compose.animation.core.Transition) target).animateTo$animation_core(content, composer3, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 3:
                Function0 function0 = (Function0) this.second;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ChatComponentsKt.MessageActions((ChatMessage) target, function0, composer4, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 4:
                Function1 function1 = (Function1) this.second;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).getClass();
                o.o_2.b((androidx.compose.ui.Modifier) target, function1, composer5, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 5:
                androidx.compose.material3.internal.CalendarModel style = (androidx.compose.material3.internal.CalendarModel) this.second;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.material3.DatePickerColors colors = (androidx.compose.material3.DatePickerColors) target;
                y2_2.l(colors, style, composer6, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 6:
                SnackbarData model = (SnackbarData) target;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                ComposableLambda defaults = t0.a1_2.a;
                Composer composer7 = (Composer) obj;
                ((Number) obj2).getClass();
                q5_2.c(model, modifier, composer7, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 7:
                androidx.compose.ui.text.TextStyle textStyle = (androidx.compose.ui.text.TextStyle) target;
                ComposableLambda lambda = (ComposableLambda) this.second;
                Composer composer8 = (Composer) obj;
                ((Number) obj2).getClass();
                j7_2.a(textStyle, lambda, composer8, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 8:
                androidx.compose.ui.Modifier source = (androidx.compose.ui.Modifier) target;
                Function1 function13 = (Function1) this.second;
                Composer composer9 = (Composer) obj;
                ((Number) obj2).getClass();
                // Here number is a real argument of u5.b_2.a, and the flags come from the fixed
                // value 385 instead of from number.
                u5.b_2.a(source, this.number, function13, composer9, x0.r_2.I(385));
                return Unit.INSTANCE;
            case 9:
                androidx.compose.foundation.lazy.LazyListItemProvider listProvider = (androidx.compose.foundation.lazy.LazyListItemProvider) target;
                Object key = this.second;
                Composer composer10 = (Composer) obj;
                ((Number) obj2).getClass();
                // Cases 9 and 10 treat number as the item index and second as its key, with flags
                // from x0.r_2.I(1).
                int flags2 = x0.r_2.I(1);
                listProvider.Item(this.number, key, composer10, flags2);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.foundation.lazy.grid.LazyGridItemProvider gridProvider = (androidx.compose.foundation.lazy.grid.LazyGridItemProvider) target;
                Object key2 = this.second;
                Composer composer11 = (Composer) obj;
                ((Number) obj2).getClass();
                int flags3 = x0.r_2.I(1);
                gridProvider.Item(this.number, key2, composer11, flags3);
                return Unit.INSTANCE;
            case 11:
                ProvidedValue providedValue = (ProvidedValue) target;
                Function2 function22 = (Function2) this.second;
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                // Cases 11 and 12 differ only in passing one ProvidedValue to x0.r_2.a or an array
                // of them to x0.r_2.b.
                x0.r_2.a(providedValue, function22, composer12, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            case 12:
                ProvidedValue[] providedValues = (ProvidedValue[]) target;
                Function2 function23 = (Function2) this.second;
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                x0.r_2.b(providedValues, function23, composer13, x0.r_2.I(this.number | 1));
                return Unit.INSTANCE;
            default:
                int index = this.number;
                Composer composer14 = (Composer) obj;
                // In the default branch, low two bits equal to 2 let the composer skip; otherwise
                // Item is composed for index number with key second and flags 0.
                int changed = ((Number) obj2).intValue();
                boolean shouldRun = (changed & 3) != 2;
                int lowBit = changed & 1;
                Composer composerImpl = (Composer) composer14;
                if (composerImpl.shouldExecute(shouldRun, lowBit)) {
                    ((androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider) target).Item(index, this.second, composer14, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes number before the id; the fields it sets match those of the other constructors.
     */
    public MultiFunction2(int number, int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * The changed argument is not kept; in the cases that use flags, they come from number.
     */
    public MultiFunction2(Object first, int number, Object second, int changed, int classId) {
        this.$r8$classId = classId;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    /**
     * Builds a case 6 lambda for q5_2.c over snackbar data and a modifier, with number as its
     * restart flags.
     */
    public MultiFunction2(SnackbarData first, androidx.compose.ui.Modifier second, int number) {
        this.$r8$classId = 6;
        ComposableLambda defaults = t0.a1_2.a;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
