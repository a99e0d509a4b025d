/*
 * Turns paired byte arrays into unsigned lower and upper bounds, one pair per byte position.
 */
package font.cmap;

public final class ByteRangeBounds {
    public final int lowerBounds[];
    public final int upperBounds[];
    public int length = 0;

    public ByteRangeBounds(byte[] lowerData, byte[] upperData) {
        if (lowerData.length != upperData.length) {
            // A lone zero byte counts as all-zero lower bounds: {0} with upper {0x81, 0xFE} gives
            // lower {0, 0}.
            if (lowerData.length == 1 && lowerData[0] == 0) {
                lowerData = new byte[upperData.length];
            } else {
                throw new IllegalArgumentException(
                        "The start and the end values must not have " + "different lengths.");
            }
        }
        lowerBounds = new int[lowerData.length];
        upperBounds = new int[upperData.length];
        for (int i = 0; i < lowerData.length; i++) {
            lowerBounds[i] = lowerData[i] & 0xFF;
            upperBounds[i] = upperData[i] & 0xFF;
        }
        length = upperData.length;
    }
}
