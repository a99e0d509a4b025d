/*
 * Gives Java callers collectionSizeOrDefault: a Collection's size, or defaultSize for any other
 * Iterable.
 */
package k7;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt (the __IterablesKt part): E0 = collectionSizeOrDefault. */
public final class m_2 {
    private m_2() {
    }

    public static int E0(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
