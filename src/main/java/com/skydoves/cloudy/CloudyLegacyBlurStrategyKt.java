package com.skydoves.cloudy;

public final class CloudyLegacyBlurStrategyKt {

    private static final long CAPTURE_DEBOUNCE_MILLIS = 120L;

    private static final int MAX_EMPTY_CAPTURE_RETRIES = 5;

    /**
     * Scale for the given blur radius: full up to 6, half up to 12, a quarter above.
     */
    public static final float blurScaleForRadius(int radius) {
        // Bounds are inclusive: 6 gives 1.0, 7 gives 0.5 and 13 gives 0.25. Zero and negative
        // radii give 1.0.
        if (radius <= 6) {
            return 1.0F;
        }
        if (radius <= 12) {
            return 0.5F;
        }
        return 0.25F;
    }
}
