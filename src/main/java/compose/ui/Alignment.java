/*
 * Keeps Compose's centre-vertical, centre-horizontal and start alignments as static constants,
 * read when the class loads.
 */
package compose.ui;

/** androidx.compose.ui.Alignment.Companion's values under the readable names the files use. */
public final class Alignment {
    private Alignment() {
    }

    public static final androidx.compose.ui.Alignment.Vertical CENTER_VERTICALLY = androidx.compose.ui.Alignment.Companion.getCenterVertically();
    /**
     * The horizontal alignments are wrapped in HorizontalAlignment, which delegates to them; the
     * vertical one stays unwrapped.
     */
    public static final HorizontalAlignment CENTER_HORIZONTALLY = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getCenterHorizontally());
    public static final HorizontalAlignment START = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getStart());
}
