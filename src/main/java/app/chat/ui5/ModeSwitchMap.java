package app.chat.ui5;

/**
 * Lookup from MessageType ordinal to case label. Ordinals 3, 2 and 1 map to labels 1, 2 and 3, and
 * every other slot stays 0.
 */
public abstract class ModeSwitchMap {
    // Maps MessageType ordinals to switch case labels.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MessageType.values().length];
        // A NoSuchFieldError is swallowed, so that slot simply keeps 0.
        try {
            MessageType mode = MessageType.TEXT;
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MessageType mode = MessageType.TEXT;
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            MessageType mode = MessageType.TEXT;
            iArr[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
