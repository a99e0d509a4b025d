package y7;

import kotlin.jvm.internal.markers.KMutableMap;

/** kotlin.jvm.internal.markers.KMutableMap under its shortened name. */
public interface d_2 extends KMutableMap {
}
