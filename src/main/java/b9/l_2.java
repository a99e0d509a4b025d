package b9;

import kotlin.ranges.RangesKt;

/** kotlin.ranges.RangesKt under its shortened name: r = coerceIn(float), s = coerceIn(int). */
public final class l_2 {
    private l_2() {
    }

    public static float r(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static int s(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
