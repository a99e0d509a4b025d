/*
 * Holds the foundation library's start and top arrangements as static constants, read once when
 * the class loads, for Java code that names them.
 */
package compose.layout;

/** androidx.compose.foundation.layout.Arrangement's values under the readable names the files use. */
public final class Arrangement {
    private Arrangement() {
    }

    public static final androidx.compose.foundation.layout.Arrangement.Horizontal START = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
    public static final androidx.compose.foundation.layout.Arrangement.Vertical TOP = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
}
