package k7;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.EmptyList: b is the empty list. */
public final class s_2 {
    public static final List b = CollectionsKt.emptyList();

    private s_2() {
    }
}
