package app.chat.coroutines2;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * material3 Switch: a = Switch(checked, onCheckedChange) as R8 kept it; the modifier, enabled and
 * colors slots it passes are placeholders, all left at their defaults.
 */
public final class t6_2 {
    private t6_2() {
    }

    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            SwitchColors colors, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, null, null, false, null, null, composer, changed & 1, 124);
    }
}
