package app.chat.coroutines2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 IconKt: b = Icon(imageVector, contentDescription, modifier, tint), a = Icon(painter, ...). */
public final class s3_2 {
    private s3_2() {
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        MaterialBridgeKt.icon(imageVector, contentDescription, modifier, tint, defaults, composer, 0);
    }

    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed) {
        MaterialBridgeKt.iconPainter(painter, contentDescription, modifier, tint, composer, 0);
    }
}
