package a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.AbstractList;

/**
 * Kotlin standard-library statics R8 merged into one class: h0 = listOf(vararg), o = asList of an
 * array, A0 = Result.throwOnFailure, D = createFailure (the failed Result's value), u / w =
 * AbstractList's checkElementIndex / checkRangeIndexes, x = a copy of a byte array (null stays null).
 */
public final class a_2 {
    private a_2() {
    }

    @SafeVarargs
    public static <T> List<T> h0(T... items) {
        return items.length == 0 ? Collections.emptyList() : Arrays.asList(items);
    }

    public static <T> List<T> o(T[] items) {
        return Arrays.asList(items);
    }

    public static void A0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object D(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void u(int index, int size) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, size);
    }

    public static void w(int fromIndex, int toIndex, int size) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, size);
    }

    public static byte[] x(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** foundation's HandlePopup(positionProvider, handleReferencePoint, content): a text handle's popup (ScaleDefaults.ShowContent). */
    public static void e(Object positionProvider, androidx.compose.ui.Alignment handleReferencePoint,
            kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt.HandlePopup(
                (androidx.compose.foundation.text.selection.OffsetProvider) positionProvider, handleReferencePoint, content, composer, changed);
    }
}
