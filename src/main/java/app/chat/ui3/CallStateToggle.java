package app.chat.ui3;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.RealtimeVoiceCallEngine;

/**
 * The two states hold different types per variant: Booleans for 0, a Boolean and a
 * RealtimeVoiceCallEngine for 1, and a String source for 2. The rest only write null or TRUE.
 */
public final class CallStateToggle implements x7.Function0 {
    public final int variant;
    public final x0.z0_2 speakerOn$delegate;
    public final x0.z0_2 engineRef$delegate;

    public CallStateToggle(x0.z0_2 speakerOn, x0.z0_2 engineRef, int variant) {
        this.variant = variant;
        speakerOn$delegate = speakerOn;
        engineRef$delegate = engineRef;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        j7.Unit unit = j7.Unit.INSTANCE;
        x0.z0_2 engineRef = engineRef$delegate;
        x0.z0_2 speakerOn = speakerOn$delegate;
        switch (variant) {
            case 0:
                {
                    int trigger = MainActivity.initTrigger;
                    Boolean off = Boolean.FALSE;
                    speakerOn.setValue(off);
                    engineRef.setValue(off);
                    return unit;
                }
            case 1:
                {
                    // Flips first, then reads the new value back for the engine; with no engine,
                    // only the state flips.
                    speakerOn.setValue(!(Boolean) speakerOn.getValue());
                    RealtimeVoiceCallEngine engine = (RealtimeVoiceCallEngine) engineRef.getValue();
                    if (engine != null) {
                        engine.setSpeakerphone((Boolean) speakerOn.getValue());
                    }
                    return unit;
                }
            case 2:
                engineRef.setValue((String) speakerOn.getValue());
                return unit;
            case 3:
                speakerOn.setValue(null);
                engineRef.setValue(Boolean.TRUE);
                return unit;
            case 4:
                speakerOn.setValue(null);
                engineRef.setValue(null);
                return unit;
            default:
                speakerOn.setValue(null);
                engineRef.setValue(null);
                return unit;
        }
    }
}
