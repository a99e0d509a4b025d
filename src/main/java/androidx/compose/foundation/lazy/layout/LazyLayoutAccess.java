package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * foundation's lazy layout semantics element, a package-private class: lazyLayoutSemantics (a
 * composable in this version) adds only this element, which renderContent in
 * app/util/ComposeUtils.kt adds without a composer.
 */
public final class LazyLayoutAccess {
    private LazyLayoutAccess() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier semantics(Modifier modifier, Function0 itemProvider, LazyLayoutSemanticState state,
            Orientation orientation, boolean userScrollEnabled, boolean reverseScrolling) {
        return modifier.then(new LazyLayoutSemanticsModifier(itemProvider, state, orientation, userScrollEnabled, reverseScrolling));
    }
}
