package b9;

import androidx.compose.ui.unit.TextUnitKt;

/** R8-merged statics: u = Int.sp (a packed TextUnit). */
public final class d_2 {
    private d_2() {}

    public static long u(int value) {
        return TextUnitKt.getSp(value);
    }
}
