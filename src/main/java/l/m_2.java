package l;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * AnimatedContentKt: a = AnimatedContent(targetState, modifier, transitionSpec, contentAlignment,
 * label, contentKey, content). The caller's $default mask matches this parameter list and is
 * passed on; its $changed is not (0, uncertain, is always safe).
 */
public final class m_2 {
    private m_2() {
    }

    public static void a(Object targetState, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment,
            String label, Function1 contentKey, Function4 content, Composer composer, int changed, int defaults) {
        AnimatedContentKt.AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey,
                content, composer, 0, defaults);
    }
}
