/*
 * Stores the arguments of one y2_2.a call so that call can be replayed as a Function2 of Composer
 * and flags. invoke only unboxes the incoming flags to check for null. It then passes the stored
 * flags, with bit 0 set, through x0.r_2.I.
 */
package t0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class e2_2 implements Function2 {
    public final androidx.compose.ui.Modifier b;
    public final Function2 i;
    public final Function2 j;
    public final Function2 k;
    public final androidx.compose.material3.DatePickerColors l;
    public final androidx.compose.ui.text.TextStyle m;
    public final float n;
    public final ComposableLambda o;
    public final int p;

    public e2_2(androidx.compose.ui.Modifier modifier, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, androidx.compose.material3.DatePickerColors colors,
            androidx.compose.ui.text.TextStyle textStyle, float height, ComposableLambda content, int changed) {
        this.b = modifier;
        this.i = firstSlot;
        this.j = secondSlot;
        this.k = thirdSlot;
        this.l = colors;
        this.m = textStyle;
        this.n = height;
        this.o = content;
        this.p = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // p | 1 sets bit 0 whatever the stored value, so a stored 6 becomes 7 and a stored 7 stays
        // 7 before x0.r_2.I converts it.
        int updatedFlags = x0.r_2.I(p | 1);
        y2_2.a(b, this.i, j, k, l, m, n, this.o, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
