package o;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function0;

/**
 * androidx.compose.foundation statics R8 merged: l = clickable$default, k = clickable with an
 * interaction source, g = background(color, shape), i = border(width, color, shape), r = rememberScrollState(), s = vertical or
 * horizontal scroll, d = Image(bitmap ...). Masks are the callers' $default masks.
 */
public final class o_2 {
    private o_2() {
    }

    /** clickable(enabled, onClickLabel, onClick) $default: bit 1 enabled, bit 2 label. */
    public static Modifier l(Modifier modifier, boolean enabled, String onClickLabel, Function0 onClick, int mask) {
        return FoundationBridge.clickable(modifier, (mask & 1) != 0 || enabled, (mask & 2) != 0 ? null : onClickLabel, onClick);
    }

    /** clickable(interactionSource, indication, enabled, onClickLabel, onClick) $default. */
    public static Modifier k(Modifier modifier, MutableInteractionSource interactionSource, Indication indication,
            boolean enabled, String onClickLabel, Function0 onClick, int mask) {
        return FoundationBridge.clickable(modifier, interactionSource, indication, (mask & 4) != 0 || enabled,
                (mask & 8) != 0 ? null : onClickLabel, onClick);
    }

    /** background(color, shape). */
    public static Modifier g(Modifier modifier, long color, Shape shape) {
        return FoundationBridge.background(modifier, color, shape);
    }

    /** background(color, shape) with the colour as a Kotlin Color (boxed). */
    public static Modifier g(Modifier modifier, Object color, Shape shape) {
        return g(modifier, app.chat.coroutines2.ColorArgsKt.colorBits(color), shape);
    }

    /** border(width dp, color, shape). */
    public static Modifier i(Modifier modifier, float width, long color, Shape shape) {
        return FoundationBridge.border(modifier, width, color, shape);
    }

    /** rememberScrollState(0). */
    public static ScrollState r(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** verticalScroll(state) when vertical, else horizontalScroll(state). */
    public static Modifier s(Modifier modifier, ScrollState state, boolean vertical) {
        return FoundationBridge.scroll(modifier, state, vertical);
    }

    /** Image(bitmap, contentDescription, modifier, contentScale). */
    public static void d(ImageBitmap bitmap, String contentDescription, Modifier modifier, ContentScale contentScale,
            Composer composer, int changed, int defaults) {
        FoundationBridgeKt.imageBitmap(bitmap, contentDescription, (defaults & 4) != 0 ? null : modifier,
                (defaults & 16) != 0 ? null : contentScale, composer, 0);
    }

    /** Canvas(modifier, onDraw); its restart lambda is MultiFunction2 kind 4. */
    public static void b(Modifier modifier, kotlin.jvm.functions.Function1 onDraw, Composer composer, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(modifier, onDraw, composer, changed);
    }
}
