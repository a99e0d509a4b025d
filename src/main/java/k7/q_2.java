/*
 * Java entry points to the in-place list mutators of kotlin.collections; both change the list that
 * is passed in.
 */
package k7;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt (the __MutableCollectionsKt part): H0 = removeAll(predicate), I0 = removeLast. */
public final class q_2 {
    private q_2() {
    }

    public static <T> boolean H0(List<T> items, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(items, predicate);
    }

    /**
     * removeLast throws NoSuchElementException when the list is empty.
     */
    public static <T> T I0(List<T> items) {
        return CollectionsKt.removeLast(items);
    }
}
