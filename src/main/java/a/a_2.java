package a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;

/**
 * Kotlin standard-library statics R8 merged into one class: h0 = listOf(vararg), o = asList of an
 * array, A0 = Result.throwOnFailure, D = createFailure (the failed Result's value).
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
}
