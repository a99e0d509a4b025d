package com.daldemex.backdrop.highlight;

import androidx.compose.ui.unit.LayoutDirection;

import b0.a_2;
import b0.d_2;


import draw.e_2;

public final class HighlightStyleKt {

    /**
     * Corner radii in top-left, top-right, bottom-right, bottom-left order, mirrored for right-to-left
     * layouts and capped at half of the size's dimension; other shapes get the cap for every corner.
     */
    static final float[] getCornerRadii(e_2 $this$cornerRadii, androidx.compose.ui.graphics.Shape shape) {
        long size = $this$cornerRadii.getSize_NH_jbRc();
        // Every radius is capped at half of u1.e_2.b(size), so 200 gives a cap of 100.
        float cornerRadius = u1.e_2.b(size) / 2.0F;
        // Field mapping: a is top start, b is top end, c is bottom end and d is bottom start.
        if (shape instanceof d_2) {
            d_2 cornerShape = (d_2) shape;
            a_2 bottomStart = cornerShape.d;
            a_2 bottomEnd = cornerShape.c;
            a_2 topEnd = cornerShape.b;
            a_2 topStart = cornerShape.a;
            // Start and end swap in right-to-left layouts, so topStart lands on the right.
            boolean isLayoutDirectionLtr = $this$cornerRadii.getLayoutDirection() == LayoutDirection.Ltr;
            float topLeft = isLayoutDirectionLtr ? topStart.a(size, $this$cornerRadii) : topEnd.a(size, $this$cornerRadii);
            float topRight = isLayoutDirectionLtr ? topEnd.a(size, $this$cornerRadii) : topStart.a(size, $this$cornerRadii);
            float bottomRight = isLayoutDirectionLtr ? bottomEnd.a(size, $this$cornerRadii) : bottomStart.a(size, $this$cornerRadii);
            float bottomLeft = isLayoutDirectionLtr ? bottomStart.a(size, $this$cornerRadii) : bottomEnd.a(size, $this$cornerRadii);
            // Each radius is clamped to the cap, so a 150 corner with a cap of 100 becomes 100.
            return new float[]{
                    topLeft > cornerRadius ? cornerRadius : topLeft,
                    topRight > cornerRadius ? cornerRadius : topRight,
                    bottomRight > cornerRadius ? cornerRadius : bottomRight,
                    bottomLeft > cornerRadius ? cornerRadius : bottomLeft
            };
        }
        return new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }
}
