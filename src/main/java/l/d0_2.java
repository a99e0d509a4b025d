package l;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * AnimatedVisibilityKt: d = AnimatedVisibility(visible, modifier, enter, exit, label, content),
 * c = the ColumnScope variant (R8 dropped its unused receiver; its defaults expand and shrink
 * vertically). The callers' $default masks match these parameter lists and are passed on; their
 * $changed flags are not (0, uncertain, is always safe).
 */
public final class d0_2 {
    private d0_2() {
    }

    public static void d(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, 0, defaults);
    }

    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, visible, modifier, enter, exit, label,
                content, composer, 0, defaults);
    }
}
