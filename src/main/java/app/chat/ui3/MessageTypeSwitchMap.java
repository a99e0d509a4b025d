/*
 * Builds a lookup table sized to the number of MessageType constants, in which slots 1, 2 and 3
 * hold 1, 2 and 3 and every other slot stays 0.
 */
package app.chat.ui3;

import app.chat.ui5.MessageType;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$app$chat$ui5$MessageType;

    static {
        int[] ordinals = new int[MessageType.values().length];
        // Each write sits in its own try, so a NoSuchFieldError skips only that entry and the rest
        // are still filled.
        try {
            MessageType type = MessageType.TEXT;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageType type = MessageType.TEXT;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MessageType type = MessageType.TEXT;
            ordinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$ui5$MessageType = ordinals;
    }
}
