/*
 * Static Java entry points onto the list helpers of kotlin.collections. Each is a single call with
 * the same arguments, so Java code can use them by these short names.
 */
package k7;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt (the ___CollectionsKt part) under its shortened name:
 * K0 = chunked, M0 = distinct, N0 = dropLast(1), U0 = last, V0 = lastOrNull, Y0 = plus(element),
 * a1 = reversed, h1 = toList, l1 = toSet.
 */
public final class l_2 {
    private l_2() {
    }

    /**
     * size must be positive, and the last chunk may be shorter: five items in chunks of 2 give
     * [[a,b],[c,d],[e]].
     */
    public static <T> List<List<T>> K0(Iterable<? extends T> items, int size) {
        return CollectionsKt.chunked(items, size);
    }

    public static <T> List<T> M0(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    public static <T> List<T> N0(List<? extends T> items) {
        return CollectionsKt.dropLast(items, 1);
    }

    /**
     * last throws NoSuchElementException on an empty list, where V0 returns null instead.
     */
    public static <T> T U0(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T V0(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    /**
     * Returns a new list with the element appended; the items passed in stay unchanged.
     */
    public static <T> List<T> Y0(Collection<? extends T> items, T element) {
        return CollectionsKt.plus(items, element);
    }

    public static <T> List<T> a1(Iterable<? extends T> items) {
        return CollectionsKt.reversed(items);
    }

    public static <T> List<T> h1(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /**
     * The set keeps first-seen order and drops duplicates.
     */
    public static <T> Set<T> l1(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
