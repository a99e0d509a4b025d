/*
 * Builds one static Paint at class load, passing it with 0 to PaintBlend.d, shared by every user.
 */
package com.daldemex.backdrop.shadow;

import v1.e0_2;
import androidx.compose.ui.graphics.Paint;

public final class InnerShadowModifierKt {

    static final Paint ShadowMaskPaint;

    static {
        Paint paint = e0_2.h();
        x1.PaintBlend.d(paint, 0);
        ShadowMaskPaint = paint;
    }
}
