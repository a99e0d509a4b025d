package u;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * R8 merged Spacer and PaddingKt (and two window-insets paddings) into this class. Dp values arrive
 * as floats; the $default variants take the mask of the parameters left at 0.dp.
 */
public final class c_2 {
    private c_2() {
    }

    /** Spacer(modifier). */
    public static void d(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** padding(all). */
    public static Modifier q(Modifier modifier, float all) {
        return LayoutBridge.padding(modifier, all);
    }

    /** padding(horizontal, vertical). */
    public static Modifier r(Modifier modifier, float horizontal, float vertical) {
        return LayoutBridge.padding(modifier, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with whole dp values (the Kotlin callers' literals). */
    public static Modifier r(Modifier modifier, int horizontal, int vertical) {
        return LayoutBridge.padding(modifier, horizontal, vertical);
    }

    /** padding(horizontal, vertical) $default: bit 1 leaves horizontal, bit 2 vertical at 0. */
    public static Modifier s(Modifier modifier, float horizontal, float vertical, int mask) {
        return LayoutBridge.padding(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** padding(start, top, end, bottom) $default. */
    public static Modifier t(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return LayoutBridge.padding(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom);
    }

    /** padding(start, top, end, bottom) $default, with whole-dp start and end. */
    public static Modifier t(Modifier modifier, int start, float top, int end, float bottom, int mask) {
        return t(modifier, (float) start, top, (float) end, bottom, mask);
    }

    /** PaddingValues(start, top, end, bottom) $default. */
    public static PaddingValues c(float start, float top, float end, float bottom, int mask) {
        return LayoutBridge.paddingValues((mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom);
    }

    /** systemBarsPadding(). */
    public static Modifier u(Modifier modifier) {
        return LayoutBridge.systemBarsPadding(modifier);
    }

    /** navigationBarsPadding(). */
    public static Modifier m(Modifier modifier) {
        return LayoutBridge.navigationBarsPadding(modifier);
    }
}
