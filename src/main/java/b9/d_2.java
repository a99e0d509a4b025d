package b9;

import java.util.Collection;
import java.util.List;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Statics R8 merged into one class: l = compareValues; u = Int.sp and I(value, type) = TextUnit(value, type)
 * as packed longs; d = toList, e = toMutableList.
 */
public final class d_2 {
    private d_2() {
    }

    public static int l(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static long u(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long I(float value, long type) {
        return TextUnitKt.pack(type, value);
    }

    public static <T> List<T> d(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> e(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }
}
