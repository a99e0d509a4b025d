package util;

import androidx.compose.ui.unit.TextUnitKt;

/** Int.sp as a packed TextUnit. */
public final class Units {
    private Units() {
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
