/*
 * Maps the ordinal of each SenseVoiceModelStatus constant to a fixed case number: READY 1,
 * DOWNLOADING 2, ERROR 3, NOT_INSTALLED 4. A switch on this table then branches on those numbers,
 * independent of the order the constants are declared in.
 */
package app.settings;

import com.misatia.chat.data.SenseVoiceModelStatus;

public abstract class SenseVoiceStatusMapper {
    public static final int[] $SwitchMap$com$misatia$chat$data$SenseVoiceModelStatus;

    static {
        // The array is sized to the enum's constant count at run time, so any constant not listed
        // below keeps the value 0.
        int[] is = new int[SenseVoiceModelStatus.values().length];
        // Each store is guarded against NoSuchFieldError, so a listed constant that is absent at
        // run time is skipped and the other entries are still filled in.
        try {
            is[SenseVoiceModelStatus.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SenseVoiceModelStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SenseVoiceModelStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SenseVoiceModelStatus.NOT_INSTALLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$misatia$chat$data$SenseVoiceModelStatus = is;
    }
}
