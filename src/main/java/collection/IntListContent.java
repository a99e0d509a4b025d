package collection;

import androidx.collection.IntList;

/** IntList's Kotlin-internal backing array (a public field in bytecode). */
public final class IntListContent {
    private IntListContent() {
    }

    public static int[] of(IntList list) {
        return list.content;
    }
}
