package com.daldemex.backdrop.shadow;

import v1.e0_2;
import v1.g_2;
import v1.q0;

public final class InnerShadowModifierKt {

    /**
     * One paint shared by every inner shadow draw, so mutating it affects them all.
     */
    static final q0 ShadowMaskPaint;

    static {
        g_2 paint = e0_2.h();
        paint.d(0);
        ShadowMaskPaint = paint;
    }
}
