package k7;

import java.util.Map;

import kotlin.collections.MapsKt;

/** kotlin.collections.EmptyMap: b is the empty map. */
public final class t_2 {
    public static final Map b = MapsKt.emptyMap();

    private t_2() {
    }
}
