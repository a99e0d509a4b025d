/*
 * Graphics-layer block that moves content vertically in proportion to the owner's Animatable
 * value. It shows a shadow while that value is positive or enabled is set, and always sets the
 * shape and turns clipping on, whatever enabled is.
 */
package ui.effects;

import kotlin.Unit;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.functions.Function1;

public final class TranslateDraw implements Function1 {
    public final AnimationHolder owner;
    public final boolean enabled;
    public final float offset;
    public final float elevation;
    public final androidx.compose.ui.graphics.Shape shape;

    public TranslateDraw(AnimationHolder owner, boolean enabled, float offset, float elevation, androidx.compose.ui.graphics.Shape shape) {
        this.owner = owner;
        this.enabled = enabled;
        this.offset = offset;
        this.elevation = elevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        AnimationHolder animationHolder = this.owner;
        boolean showShadow = true;
        // The shadow is dropped only when the value is not above zero, including NaN, and enabled
        // is also false.
        if (!(((Number) animationHolder.state.getValue()).floatValue() > 0.0f) && !this.enabled) {
            showShadow = false;
        }
        long size_NH_jbRc = LayerBridges.size(graphicsLayerScope);
        // the low 32 bits of the packed size hold the height
        graphicsLayerScope.setTranslationY((((Number) animationHolder.state.getValue()).floatValue() * LayerBridges.roundToPx(graphicsLayerScope, this.offset)) - Float.intBitsToFloat((int) (4294967295L & size_NH_jbRc)));
        graphicsLayerScope.setShadowElevation(showShadow ? LayerBridges.toPx(graphicsLayerScope, this.elevation) : 0.0f);
        graphicsLayerScope.setShape(this.shape);
        graphicsLayerScope.setClip(true);
        return Unit.INSTANCE;
    }
}
