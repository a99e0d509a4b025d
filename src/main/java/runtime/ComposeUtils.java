/*
 * Java-callable statics that pass Compose runtime work on to EffectsKt, RecomposeScopeImplKt or
 * x0.RuntimeKt, each taking the composer as an explicit argument so Java code in the composable
 * calling shape can use them.
 */
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The merged runtime statics (x0.r_2) under readable names. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        // The final 0 is the $changed mask: neither key is marked as known, so the effect compares
        // both itself.
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void set(Object value, Composer composer, Function2 setter) {
        x0.RuntimeKt.updaterSet(composer, value, setter);
    }

    public static void setCompositeKeyHash(Composer composer, int hash, Function2 setter) {
        x0.RuntimeKt.updaterSetInt(composer, hash, setter);
    }

    public static void initNode(Composer composer, Function1 block) {
        x0.RuntimeKt.updaterInit(composer, block);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
