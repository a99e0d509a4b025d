package font.cmap;

/**
 * A range of character codes mapped to consecutive glyph ids starting at {@code glyphOffset}.
 */
public final class CharRange {

    /**
     * Both ends are inclusive. Code c maps to c - start + glyphOffset.
     */
    public final char start;
    public char end;
    public final int glyphOffset;

    public CharRange(char start, char end, int glyphOffset) {
        this.start = start;
        this.end = end;
        this.glyphOffset = glyphOffset;
    }
}
