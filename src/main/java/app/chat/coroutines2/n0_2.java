package app.chat.coroutines2;

import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * material3 ChipKt: b = FilterChip(selected, onClick, label, modifier, enabled, leadingIcon,
 * trailingIcon, shape, colors) as R8 left it; elevation, border and interactionSource were dropped
 * and stay at their defaults. The mask is FilterChip's own $default mask.
 */
public final class n0_2 {
    private n0_2() {
    }

    public static void b(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled,
            Function2 leadingIcon, Function2 trailingIcon, Shape shape, SelectableChipColors colors,
            Composer composer, int changed, int defaults) {
        ChipKt.FilterChip(selected, onClick, label, modifier == null ? Modifier.Companion : modifier, enabled,
                leadingIcon, trailingIcon, shape, colors, null, null, null, composer, 0, 0, defaults | 0xE00);
    }
}
