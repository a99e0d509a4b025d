package app.backdrop;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide static map. Nothing shown here ever removes its entries.
 */
public abstract class ThemeCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
