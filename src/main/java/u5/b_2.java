package u5;

import android.os.Bundle;

import kotlin.Pair;

/**
 * Shortened statics: c = bundleOf(pairs); a = DatePicker's DisplayModeToggleButton(modifier,
 * displayMode, onDisplayModeChange), whose restart lambda is MultiFunction2 kind 8 (material3
 * internal, reached from the Kotlin side of y2_2).
 */
public final class b_2 {
    private b_2() {
    }

    public static Bundle c(Pair[] pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    public static void a(androidx.compose.ui.Modifier modifier, int displayMode, kotlin.jvm.functions.Function1 onDisplayModeChange,
            androidx.compose.runtime.Composer composer, int changed) {
        app.chat.coroutines2.y2_2.displayModeToggle(modifier, displayMode, onDisplayModeChange, composer, changed);
    }
}
