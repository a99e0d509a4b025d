/*
 * Static forwards to Compose's internal throw helpers, which raise the exception with the given
 * message.
 */
package t;

import androidx.compose.ui.internal.InlineClassHelperKt;

/** Compose's InlineClassHelper: c = throwIllegalArgumentException, d = throwIllegalStateException. */
public final class a_2 {
    /**
     * There are no instances; the class only carries statics.
     */
    private a_2() {
    }

    public static void c(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }

    public static void d(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
