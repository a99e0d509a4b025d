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
 * vertically), f = Crossfade(targetState, modifier, animationSpec, label, content). The callers' $default masks match these parameter lists and are passed on; their
 * $changed flags are not (0, uncertain, is always safe).
 */
public final class d0_2 {
    private d0_2() {
    }

    public static void d(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, 0, defaults);
    }

    /** Crossfade(targetState, modifier, animationSpec, label, content): the pull-to-refresh indicator's spinner/arrow switch. */
    public static void f(Object targetState, Modifier modifier, androidx.compose.animation.core.FiniteAnimationSpec animationSpec,
            String label, Function3 content, Composer composer, int changed, int defaults) {
        androidx.compose.animation.CrossfadeKt.Crossfade(targetState, modifier, animationSpec, label, content, composer, 0, defaults);
    }

    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, visible, modifier, enter, exit, label,
                content, composer, 0, defaults);
    }
}
