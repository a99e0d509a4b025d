package ui.effects;

import kotlin.Unit;

import v1.f0_2;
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
        f0_2 graphicsLayerScope = (f0_2) obj;
        AnimationHolder animationHolder = this.owner;
        boolean showShadow = true;
        // The shadow is dropped only when progress is not above zero and enabled is false. A
        // positive progress alone keeps it on.
        if (!(((Number) animationHolder.state.d()).floatValue() > 0.0f) && !this.enabled) {
            showShadow = false;
        }
        long size_NH_jbRc = graphicsLayerScope.getSize_NH_jbRc();
        // the low 32 bits of the packed size hold the height
        graphicsLayerScope.setTranslationY((((Number) animationHolder.state.d()).floatValue() * graphicsLayerScope.roundToPx_0680j_4(this.offset)) - Float.intBitsToFloat((int) (4294967295L & size_NH_jbRc)));
        graphicsLayerScope.setShadowElevation(showShadow ? graphicsLayerScope.toPx_0680j_4(this.elevation) : 0.0f);
        graphicsLayerScope.setShape(this.shape);
        // Clipping is set on every call, whatever enabled is.
        graphicsLayerScope.setClip(true);
        return Unit.INSTANCE;
    }
}
