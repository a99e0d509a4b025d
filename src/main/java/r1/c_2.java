/*
 * A drag shadow builder that draws a Compose drawing block onto the platform shadow canvas.
 * onDrawShadow wraps the Android canvas as a Compose canvas and draws through a fresh
 * CanvasDrawScope with left-to-right layout. onProvideShadowMetrics unpacks the stored size,
 * converts it to whole pixels through the density, and places the touch point at the center.
 */
package r1;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class c_2 extends View.DragShadowBuilder {
   public final Density a;
   /**
    * The size is packed as two floats' raw bits: width in the high 32 bits and height in the low
    * 32.
    */
   public final long b;
   public final Function1 c;

   public c_2(Density density, long size, Function1 drawContent) {
      this.a = density;
      this.b = size;
      this.c = drawContent;
   }

   @Override
   public final void onDrawShadow(Canvas canvas) {
      CanvasDrawScope canvasDrawScope = new CanvasDrawScope();
      Density density = this.a;
      LayoutDirection layoutDirection = LayoutDirection.Ltr;
      Function1 drawBlock = this.c;
      androidx.compose.ui.graphics.Canvas shadowCanvas = AndroidCanvas_androidKt.Canvas(canvas);
      long canvasSize = this.b;
      // Draw into the shadow canvas, then restore the scope's previous parameters.
      ShadowDraw.draw(canvasDrawScope, density, layoutDirection, shadowCanvas, canvasSize, drawBlock);
   }

   @Override
   public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
      long shadowSize = this.b;
      // The mask keeps only the low word for the height, and the shift by 32 yields the width. A
      // size packed from 200f and 100f unpacks back to 200 and 100.
      long sizeValue = (shadowSize & 4294967295L);
      float width = Float.intBitsToFloat((int)(shadowSize >> 32));
      float height = Float.intBitsToFloat((int)sizeValue);
      float density = this.a.getDensity();
      // Each dimension is divided by the density and then rounded back through roundToPx with the
      // same density, which gives whole pixel values.
      outShadowSize.set(ui.effects.LayerBridges.roundToPx(this.a, width / density), ui.effects.LayerBridges.roundToPx(this.a, height / this.a.getDensity()));
      // Integer halves place the touch point, so an odd width of 101 puts it at x = 50.
      outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
   }
}
