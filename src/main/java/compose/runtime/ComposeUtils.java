/*
 * Forwards the composer's updater calls (set a value, set the key hash, run an init block) and the
 * changed-flags update to the runtime's statics under readable names.
 */
package compose.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The merged runtime statics (x0.r_2) under readable names. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** Updater.set(value, setter). */
    public static void set(Object value, Composer composer, Function2 setter) {
        // The value comes before the composer here but after it in the runtime call, so the
        // arguments are reordered.
        x0.RuntimeKt.updaterSet(composer, value, setter);
    }

    /** Updater.set(compositeKeyHash, SetCompositeKeyHash). */
    public static void setKeyHash(Composer composer, int hash, Function2 setter) {
        x0.RuntimeKt.updaterSetInt(composer, hash, setter);
    }

    /** Updater.init(block). */
    public static void init(Composer composer, Function1 block) {
        x0.RuntimeKt.updaterInit(composer, block);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
