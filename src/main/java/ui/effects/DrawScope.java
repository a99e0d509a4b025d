/*
 * Placement block built by ElevationEffect: it places the measured layer at the origin with zero
 * z-index and a fresh TranslateDraw as the layer block. Arguments map onto TranslateDraw by
 * position, not by name: clip becomes enabled, elevation becomes offset, and maxElevation becomes
 * elevation. Reordering either constructor's parameters therefore changes which value drives the
 * vertical translation and which drives the shadow.
 */
package ui.effects;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

public final class DrawScope implements Function1 {
    public final androidx.compose.ui.layout.Placeable layer;
    public final AnimationHolder owner;
    public final boolean clip;
    public final float elevation;
    public final float maxElevation;
    public final androidx.compose.ui.graphics.Shape shape;

    public DrawScope(androidx.compose.ui.layout.Placeable layer, AnimationHolder owner, boolean clip, float elevation, float maxElevation, androidx.compose.ui.graphics.Shape shape) {
        this.layer = layer;
        this.owner = owner;
        this.clip = clip;
        this.elevation = elevation;
        this.maxElevation = maxElevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
        TranslateDraw translateDraw = new TranslateDraw(this.owner, this.clip, this.elevation, this.maxElevation, this.shape);
        placementScope.placeWithLayer(this.layer, 0, 0, 0.0f, translateDraw);
        return Unit.INSTANCE;
    }
}
