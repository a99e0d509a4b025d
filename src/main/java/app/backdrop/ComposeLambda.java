/*
 * Stores the arguments of one of two composable calls so the call can be replayed later as a
 * Function2 taking a Composer and an Integer. The kind field is fixed by whichever constructor
 * ran: kind 0 draws through BackdropKt.drawGlassPanel, and any other kind renders a painter
 * through ImagePainterCompat.render. Both constructors share the same Object slots, so what a slot
 * holds depends on kind, and invoke must cast each slot with the same mapping its constructor
 * used.
 */
package app.backdrop;

import com.daldemex.backdrop.Backdrop;

import kotlin.Unit;

import compose.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import image.ImagePainterCompat;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ComposeLambda implements Function2 {
    public final float $blurRadius;
    public final Object $blurredSource;
    public final int $changed;
    public final int $changed1;
    public final Object $colorFilter;
    public final Object $content;
    public final Object $source;
    public final int kind;
    public final Modifier modifier;

    /**
     * Kind 1 mapping: the painter goes into $blurredSource, the string into $content, the
     * alignment into $source, the content scale into $colorFilter and the float into $blurRadius.
     */
    public ComposeLambda(Painter painter, String str, Modifier modifier, Alignment alignment, ContentScale scale, float f, int i, int i2) {
        this.kind = 1;
        this.$blurredSource = painter;
        this.$content = str;
        this.modifier = modifier;
        this.$source = alignment;
        this.$colorFilter = scale;
        this.$blurRadius = f;
        this.$changed = i;
        this.$changed1 = i2;
    }

    /**
     * Kind 0 mapping: the shape goes into $blurredSource, the boxed Float into $content, the
     * backdrop into $source and the composable content into $colorFilter. Changing this mapping
     * means changing the casts in invoke.
     */
    public ComposeLambda(RoundedCornerShape shape, Modifier modifier2, Float f, float f2, Backdrop backdrop, ComposableLambda composableLambda, int i, int i2) {
        this.kind = 0;
        this.$blurredSource = shape;
        this.modifier = modifier2;
        this.$content = f;
        this.$blurRadius = f2;
        this.$source = backdrop;
        this.$colorFilter = composableLambda;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        if (this.kind != 0) {
            Painter painter = (Painter) this.$blurredSource;
            String str = (String) this.$content;
            Alignment alignment = (Alignment) this.$source;
            ContentScale scale = (ContentScale) this.$colorFilter;
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The stored first mask gets its lowest bit set before updateChangedFlags, while the
            // second mask is passed on unchanged; the kind 0 branch does the same.
            int flags = ComposeUtils.updateChangedFlags(this.$changed | 1);
            ImagePainterCompat.render(painter, str, this.modifier, alignment, scale, this.$blurRadius, composer, flags, this.$changed1);
            return Unit.INSTANCE;
        }
        RoundedCornerShape shape = (RoundedCornerShape) this.$blurredSource;
        Float fValueOf = (Float) this.$content;
        Backdrop backdrop = (Backdrop) this.$source;
        ComposableLambda composableLambda = (ComposableLambda) this.$colorFilter;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        // The composable content is handed on as a Function3, which is the type drawGlassPanel
        // takes.
        BackdropKt.drawGlassPanel(shape, this.modifier, fValueOf, this.$blurRadius, backdrop, (kotlin.jvm.functions.Function3) composableLambda, composer, flags, this.$changed1);
        return Unit.INSTANCE;
    }
}
