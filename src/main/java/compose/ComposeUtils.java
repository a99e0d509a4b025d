package compose;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The merged runtime statics (x0.r_2) under readable names. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
