package androidx.compose.foundation.lazy.grid;

import kotlin.jvm.functions.Function2;

/**
 * foundation's grid slot cache, a package-private class: renderWithState in
 * app/util/ComposeUtils.kt (LazyVerticalGrid as R8 inlined it) caches its column sizes in it.
 */
public final class LazyGridAccess {
    private LazyGridAccess() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LazyGridSlotsProvider slotCache(Function2 calculation) {
        return new GridSlotCache(calculation);
    }
}
