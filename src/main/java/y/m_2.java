/*
 * A static entry that lets Java code call LazySaveableStateHolderProvider with an untyped content
 * lambda.
 */
package y;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/** compose.foundation.lazy.layout: c = LazySaveableStateHolderProvider(content). */
public final class m_2 {
    private m_2() {
    }

    public static void c(Object content, Composer composer, int changed) {
        // If content is not a Function3, the cast throws ClassCastException.
        LazySaveableStateHolderKt.LazySaveableStateHolderProvider((Function3) content, composer, changed);
    }
}
