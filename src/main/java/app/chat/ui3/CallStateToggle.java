/*
 * Zero-argument callbacks that write two Compose MutableState holders, with the variant passed to
 * the constructor picking which writes happen. Variant 0 sets both to FALSE. Variant 1 flips the
 * first Boolean and pushes it to a RealtimeVoiceCallEngine held in the second state when one is
 * present. Variant 2 copies a String from the first state into the second, variant 3 clears the
 * first and sets the second to TRUE, and every other value clears both.
 */
package app.chat.ui3;

import com.misatia.chat.MainActivity;
import com.misatia.chat.data.RealtimeVoiceCallEngine;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallStateToggle implements Function0 {
    public final int variant;
    public final MutableState speakerOn$delegate;
    public final MutableState engineRef$delegate;

    public CallStateToggle(MutableState speakerOn, MutableState engineRef, int variant) {
        this.variant = variant;
        speakerOn$delegate = speakerOn;
        engineRef$delegate = engineRef;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState engineRef = engineRef$delegate;
        MutableState speakerOn = speakerOn$delegate;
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
                    // The engine gets the value read back from the state after the write, so it
                    // matches what the UI shows. When the second state holds null, only the flag
                    // changes.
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
