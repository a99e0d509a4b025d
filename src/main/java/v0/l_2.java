/*
 * Forwards to material3's PullToRefreshBox with every argument supplied by the caller. The
 * caller's changed flags go through untouched.
 */
package v0;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3's PullToRefreshBox under its shortened name (every parameter given). */
public final class l_2 {
    private l_2() {
    }

    public static void b(boolean refreshing, Function0 onRefresh, Modifier modifier, PullToRefreshState state, Alignment alignment,
            Function3 indicator, Function3 content, Composer composer, int changed) {
        // The final 0 is the defaults bitmask: with no bit set, none of refreshing through content
        // is replaced by its default value.
        PullToRefreshKt.PullToRefreshBox(refreshing, onRefresh, modifier, state, alignment, indicator, content, composer, changed, 0);
    }
}
