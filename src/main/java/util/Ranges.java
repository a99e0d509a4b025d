/*
 * Clamps a float into min..max; Kotlin's coerceIn throws when min exceeds max.
 */
package util;

import kotlin.ranges.RangesKt;

/** Float.coerceIn(min, max). */
public final class Ranges {
    private Ranges() {
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
