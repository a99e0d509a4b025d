package r1;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

import app.density.n_2;

import v1.t_2;

/**
 * Drag shadow drawn by a draw block at a fixed size. The size packs the width's float bits in the
 * high 32 bits and the height's in the low 32.
 */
public final class c_2 extends View.DragShadowBuilder {
   public final l3.d_2 a;
   public final long b;
   public final Function1 c;

   public c_2(l3.d_2 density, long size, Function1 drawContent) {
      this.a = density;
      this.b = size;
      this.c = drawContent;
   }

   @Override
   public final void onDrawShadow(Canvas canvas) {
      x1.b_2 canvasDrawScope = new x1.b_2();
      l3.d_2 density = this.a;
      n_2 layoutDirection = n_2.Ltr;
      Function1 drawBlock = this.c;
      Canvas defaultCanvas = v1.c_2.a;
      v1.b_2 shadowCanvas = new v1.b_2();
      shadowCanvas.a = canvas;
      long canvasSize = this.b;
      x1.a_2 drawParams = canvasDrawScope.b;
      androidx.compose.ui.unit.Density previousDensity = drawParams.a;
      n_2 previousLayoutDirection = drawParams.b;
      t_2 previousCanvas = drawParams.c;
      long previousSize = drawParams.d;
      // Draw into the shadow canvas, then restore the scope's previous parameters.
      drawParams.a = density;
      drawParams.b = layoutDirection;
      drawParams.c = shadowCanvas;
      drawParams.d = canvasSize;
      // m() runs before the draw block and k() after it on the shadow canvas; keep the two paired.
      shadowCanvas.m();
      drawBlock.invoke(canvasDrawScope);
      shadowCanvas.k();
      drawParams.a = previousDensity;
      drawParams.b = previousLayoutDirection;
      drawParams.c = previousCanvas;
      drawParams.d = previousSize;
   }

   @Override
   public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
      long shadowSize = this.b;
      long sizeValue = (shadowSize & 4294967295L);
      float width = Float.intBitsToFloat((int)(shadowSize >> 32));
      float height = Float.intBitsToFloat((int)sizeValue);
      float density = this.a.getDensity();
      // Width and height are divided by density before rounding, so a width of 200 at density 2 is
      // passed as 100.
      outShadowSize.set(this.a.roundToPx_0680j_4(width / density), this.a.roundToPx_0680j_4(height / this.a.getDensity()));
      // The touch point is the centre of the shadow; integer division rounds odd sizes down, so
      // 101 gives 50.
      outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
   }
}
