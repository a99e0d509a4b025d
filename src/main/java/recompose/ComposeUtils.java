package recompose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** The merged runtime statics (x0.r_2) under readable names, in the compiled shape. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** currentCompositeKeyHash of the composer. */
    public static int currentHash(Composer composer) {
        return Long.hashCode(composer.getCompositeKeyHashCode());
    }

    /** Updater.set(value, setter). */
    public static void set(Object value, Composer composer, Function2 setter) {
        x0.RuntimeKt.updaterSet(composer, value, setter);
    }

    /** LaunchedEffect(key1, block); its $changed was dropped, 0 is always safe. */
    public static void launchEffect(Object key1, Composer composer, Function2 block) {
        EffectsKt.LaunchedEffect(key1, block, composer, 0);
    }
}
