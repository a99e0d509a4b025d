/*
 * Gathers default values in a singleton. Most are public float and int constants. The size and
 * tint are private longs, set once in the static block and read only through their getters. The
 * size keeps two floats packed into one long.
 */
package com.skydoves.cloudy;

import v1.v_2;

public final class LiquidGlassDefaults {

    public static final int $stable = 0;

    public static final LiquidGlassDefaults INSTANCE = new LiquidGlassDefaults();

    private static final long LENS_SIZE;

    private static final long TINT;

    public static final float CORNER_RADIUS = 50.0f;

    public static final float REFRACTION = 0.25f;

    public static final float CURVE = 0.25f;

    public static final float DISPERSION = 0.0f;

    public static final float SATURATION = 1.0f;

    public static final float CONTRAST = 1.0f;

    public static final float EDGE = 0.2f;

    public static final int MIN_ANDROID_API_FULL = 33;

    public static final int MIN_ANDROID_API_FALLBACK = 23;

    private LiquidGlassDefaults() {
    }

    /**
     * The width sits in the high 32 bits and the height in the low 32, so each unpacks to 350.0F.
     */
    public final long getLENS_SIZE_NH_jbRc() {
        return LENS_SIZE;
    }

    public final long getTINT_0d7_KjU() {
        return TINT;
    }

    static {
        // 350 x 350, both float bit patterns packed into one long
        LENS_SIZE = ((long) Float.floatToRawIntBits(350.0F) << 32) | (Float.floatToRawIntBits(350.0F) & 0xFFFFFFFFL);
        // Copied from v_2.g at class load.
        TINT = v_2.g;
    }
}
