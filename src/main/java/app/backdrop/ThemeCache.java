package app.backdrop;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide static map. Nothing shown here ever removes its entries.
 */
public abstract class ThemeCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /** The same cache under the name the backdrop reads decoded wallpapers from (path to bitmap). */
    @SuppressWarnings("unchecked")
    public static final ConcurrentHashMap<String, android.graphics.Bitmap> bitmaps = cache;
}
