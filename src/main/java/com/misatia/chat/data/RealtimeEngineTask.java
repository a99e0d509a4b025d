/*
 * Parameterless callback bound to a realtime voice call engine. invoke passes the engine to one of
 * nine static report methods, chosen by the variant fixed at construction, covering connecting,
 * player, microphone, hang-up, active, missing-key and closed reports.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function0;

public final class RealtimeEngineTask implements Function0 {
    public final RealtimeVoiceCallEngine engine;
    /**
     * Values 0 to 7 are matched exactly. Any other value, including negatives, reaches
     * reportClosedStatus on RealtimeVoiceCallEngine$start$5.
     */
    public final int variant;

    public RealtimeEngineTask(RealtimeVoiceCallEngine realtimeVoiceCallEngine, int i) {
        this.variant = i;
        this.engine = realtimeVoiceCallEngine;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RealtimeVoiceCallEngine.reportConnectingStatus(this.engine);
            case 1:
                return RealtimeVoiceCallEngine.reportPlayerInitFailure(this.engine);
            case 2:
                return RealtimeVoiceCallEngine.reportPlayerUnavailable(this.engine);
            case 3:
                return RealtimeVoiceCallEngine.reportMicInitFailure(this.engine);
            case 4:
                return RealtimeVoiceCallEngine.reportMicUnavailable(this.engine);
            case 5:
                return RealtimeVoiceCallEngine.reportHangUpStatus(this.engine);
            case 6:
                return RealtimeVoiceCallEngine.reportActiveStatus(this.engine);
            case 7:
                return RealtimeVoiceCallEngine.reportMissingApiKey(this.engine);
            default:
                return RealtimeVoiceCallEngine$start$5.reportClosedStatus(this.engine);
        }
    }
}
