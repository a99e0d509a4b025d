package app.chat.coroutines2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

/**
 * material3 buttons R8 merged into one class: b = Button(onClick, modifier, enabled, shape, colors,
 * elevation, border, contentPadding, content), i = TextButton(onClick, modifier, enabled, shape,
 * colors, elevation, content), e = IconButton(onClick, modifier, enabled, colors,
 * interactionSource, shape, content). The masks are the callers' (material3 1.4 layouts).
 */
public final class q5_2 {
    private q5_2() {
    }

    /** The mask is Button's own $default mask; a null modifier, shape or colors is a placeholder for the default. */
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Function3 content,
            Composer composer, int changed, int defaults) {
        int mask = defaults | (modifier == null ? 2 : 0) | (shape == null ? 8 : 0) | (colors == null ? 16 : 0)
                | (contentPadding == null ? 128 : 0) | 256;
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content,
                composer, changed & 1, mask);
    }

    public static void i(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            Object elevation, Function3 content, Composer composer, int changed, int defaults) {
        MaterialBridgeKt.textButton(onClick, modifier, enabled, shape, colors,
                (androidx.compose.material3.ButtonElevation) elevation, null, null, null, content,
                defaults | 0x1C0, composer, 0, 0);
    }

    public static void e(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Shape shape, Function2 content, Composer composer,
            int changed, int defaults) {
        MaterialBridgeKt.iconButton(onClick, modifier, enabled, colors, interactionSource, content, defaults, composer, 0);
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content); the mask is its own $default mask. */
    public static void g(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed,
            int defaults) {
        int mask = defaults | (modifier == null ? 2 : 0) | (shape == null ? 8 : 0) | (colors == null ? 16 : 0)
                | (border == null ? 64 : 0) | 384;
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, null, null, content,
                composer, changed & 1, mask);
    }

    /** SnackbarHost(hostState, modifier, snackbar); a null snackbar is the default one. */
    public static void h(androidx.compose.material3.SnackbarHostState hostState, Modifier modifier, Function3 snackbar,
            Composer composer, int changed) {
        androidx.compose.material3.SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, snackbar == null ? 4 : 0);
    }

    /** Snackbar(data, modifier), SnackbarHost's default snackbar; its restart lambda is MultiFunction2 kind 6. */
    public static void c(androidx.compose.material3.SnackbarData data, Modifier modifier, Composer composer, int changed) {
        MaterialBridgeKt.snackbar(data, modifier, composer, changed & 1);
    }

    /**
     * The motion scheme's spec for a key (MotionSchemeKeyTokens.value()): material3 1.3.2 has no motion
     * scheme, so this gives the standard scheme's spring for the default effects (damping 1, stiffness 1600).
     */
    public static androidx.compose.animation.core.FiniteAnimationSpec l(w0.r_2 key, Composer composer) {
        return androidx.compose.animation.core.AnimationSpecKt.spring(1.0f, 1600.0f, null);
    }
}
