package font.cmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A character map: maps byte sequences to character names and character codes to glyph ids.
 */
public final class CmapTable {
    public int tableFormat = 0;

    /**
     * The name of this mapping table.
     */
    public String tableName = null;
    public String familyName = null;
    public String styleName = null;

    public int nibbleBits = 4;

    public int entryCount;

    public final ArrayList ranges = new ArrayList();
    /**
     * Code to character name entries.
     */
    public final HashMap codeToName = new HashMap();
    /**
     * Character name to byte sequence entries.
     */
    public final HashMap nameToBytes = new HashMap();

    /** Codes to glyph index cache */
    public final HashMap codeToGlyph = new HashMap();
    /** Character ranges mapped to glyph ids */
    public final ArrayList charRanges = new ArrayList();
    /** Code for space, or -1 */
    public int spaceCode = -1;

    public CmapTable() {
    }

    /**
     * Reads the first n bytes of the given byte array as an unsigned big-endian integer.
     * 
     * @param n bytes to read
     * @param data the byte array
     */
    public static int readBigEndian(int n, byte[] data) {
        int value = 0;
        for (int i = 0; i < n; i++) {
            // Requires n <= data.length. Only the last four bytes read survive the shifts.
            // Example: {0x01, 0x02} with n = 2 gives 258.
            value = value << 8 | data[i] & 0xff;
        }
        return value;
    }

    /**
     * Add a mapping from a byte sequence to the specified character name.
     * 
     * @param bytes a byte sequence
     * @param name a character name
     */
    public final void addMapping(byte[] bytes, String name) {

        // note that mapping has been done
        nameToBytes.put(name, bytes.clone());
        // extract value
        int value = 0;
        int n = bytes.length;
        for (int i = 0; i < n; i++) {
            // Adding 256 and taking % 256 turns a signed byte into 0..255. For example, -1 becomes
            // 255.
            value = value << 8 | (bytes[i] + 256) % 256;
        }
        // store mapping
        codeToName.put(value, name);
        // remember the code of the space character
        if (" ".equals(name)) {
            // If several byte sequences map to " ", the last one added sets spaceCode.
            spaceCode = value;
        }
    }

    public final int glyphFor(int c) {
        // Explicit entries take precedence over ranges.
        Integer i = (Integer) codeToGlyph.get(c);
        if (i != null) {
            return i;
        }
        // use ranges instead
        for (Object item : charRanges) {
            CharRange range = (CharRange) item;
            // Only the low 16 bits of c are compared with the ranges.
            char code = (char) c;
            char start = range.start;
            int glyph;
            if (start <= code && code <= range.end) {
                // Example: range 'A'..'Z' with offset 36 maps 'C' to 38.
                glyph = code - start + range.glyphOffset;
            } else {
                glyph = -1;
            }
            // The first matching range in list order wins.
            if (glyph != -1) {
                return glyph;
            }
        }
        // no glyph found
        return 0;
    }

    @Override
    public final String toString() {
        // Returns null until tableName is set.
        return tableName;
    }
}
