package y7;

import kotlin.jvm.internal.markers.KMappedMarker;

/** kotlin.jvm.internal.markers.KMappedMarker (a read-only Kotlin collection) under its shortened name. */
public interface a_2 extends KMappedMarker {
}
