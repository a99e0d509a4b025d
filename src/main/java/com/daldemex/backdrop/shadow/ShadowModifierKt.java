package com.daldemex.backdrop.shadow;

import v1.e0_2;
import v1.g_2;
import v1.q0;

public final class ShadowModifierKt {

    /**
     * Shared by all shadow draws and separate from the inner shadow paint.
     */
    static final q0 ShadowMaskPaint;

    static {
        g_2 paint = e0_2.h();
        paint.d(0);
        ShadowMaskPaint = paint;
    }
}
