/*
 * Maps a shape's logical corner sizes to physical radii for the current draw scope. The scope
 * supplies both the packed size and the layout direction, and the direction decides whether start
 * corners sit on the left or the right edge. Each radius is clamped to one shared cap derived from
 * the size. Shapes that are not corner based, including null, get that cap on all four corners.
 */
package com.daldemex.backdrop.highlight;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.CornerSize;


import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class HighlightStyleKt {

    /**
     * Corner radii in top-left, top-right, bottom-right, bottom-left order, mirrored for right-to-left
     * layouts and capped at half of the size's dimension; other shapes get the cap for every corner.
     */
    static final float[] getCornerRadii(DrawScope $this$cornerRadii, androidx.compose.ui.graphics.Shape shape) {
        long size = x1.DrawScopesKt.getSize_NH_jbRc($this$cornerRadii);
        float cornerRadius = u1.GeometryKt.b(androidx.compose.ui.geometry.Size.Companion, size) / 2.0F;
        if (shape instanceof CornerBasedShape) {
            CornerBasedShape cornerShape = (CornerBasedShape) shape;
            CornerSize bottomStart = cornerShape.getBottomStart();
            CornerSize bottomEnd = cornerShape.getBottomEnd();
            CornerSize topEnd = cornerShape.getTopEnd();
            CornerSize topStart = cornerShape.getTopStart();
            // Any direction other than Ltr is treated as right-to-left, so start corners map to
            // the right edge.
            boolean isLayoutDirectionLtr = $this$cornerRadii.getLayoutDirection() == LayoutDirection.Ltr;
            // Example: in Rtl the top-left radius comes from topEnd, because the end side is on
            // the left.
            float topLeft = isLayoutDirectionLtr ? b0.CornerSizes.a(topStart, size, $this$cornerRadii) : b0.CornerSizes.a(topEnd, size, $this$cornerRadii);
            float topRight = isLayoutDirectionLtr ? b0.CornerSizes.a(topEnd, size, $this$cornerRadii) : b0.CornerSizes.a(topStart, size, $this$cornerRadii);
            float bottomRight = isLayoutDirectionLtr ? b0.CornerSizes.a(bottomEnd, size, $this$cornerRadii) : b0.CornerSizes.a(bottomStart, size, $this$cornerRadii);
            float bottomLeft = isLayoutDirectionLtr ? b0.CornerSizes.a(bottomStart, size, $this$cornerRadii) : b0.CornerSizes.a(bottomEnd, size, $this$cornerRadii);
            // Clamp example: with a cap of 50, a resolved radius of 80 becomes 50, while 30 stays
            // 30.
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
