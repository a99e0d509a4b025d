package gestures;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.runtime.Composer;

/** rememberOverscrollEffect(), the default overscroll of a lazy grid (renderWithState). */
public final class InteractionHolder {
    private InteractionHolder() {
    }

    public static OverscrollEffect rememberInteractionSource(Composer composer) {
        return OverscrollKt.rememberOverscrollEffect(composer, 0);
    }
}
