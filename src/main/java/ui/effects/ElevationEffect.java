/*
 * Layout step invoked with a MeasureScope, a Measurable and a third argument. It measures the
 * Measurable through LayerBridges.measure with that third argument and reports a layout exactly
 * the measured width and height, with t_2.b as the third layout argument. Placement goes to a
 * DrawScope carrying this object's fields, which places the child with a TranslateDraw layer that
 * reads the owner's Animatable value when it runs.
 */
package ui.effects;

import k7.t_2;


import kotlin.jvm.functions.Function3;

public final class ElevationEffect implements Function3 {
    public final AnimationHolder owner;
    public final boolean clip;
    public final float elevation;
    public final float maxElevation;
    public final androidx.compose.ui.graphics.Shape shape;

    public ElevationEffect(AnimationHolder owner, boolean clip, float elevation, float maxElevation, androidx.compose.ui.graphics.Shape shape) {
        this.owner = owner;
        this.clip = clip;
        this.elevation = elevation;
        this.maxElevation = maxElevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) obj;
        androidx.compose.ui.layout.Placeable placeable = LayerBridges.measure((androidx.compose.ui.layout.Measurable) obj2, obj3);
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        DrawScope drawScope = new DrawScope(placeable, this.owner, this.clip, this.elevation, this.maxElevation, this.shape);
        return measureScope.layout(width, height, t_2.b, drawScope);
    }
}
