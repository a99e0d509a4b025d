package image;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** foundation's Image(painter, contentDescription, modifier, alignment, contentScale, alpha) with no colour filter. */
public final class ImagePainterCompat {
    private ImagePainterCompat() {
    }

    public static void render(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        // Bit 6 of the default mask leaves the colour filter, which the call doesn't pass, at null.
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed & 1,
                defaults | (1 << 6));
    }
}
