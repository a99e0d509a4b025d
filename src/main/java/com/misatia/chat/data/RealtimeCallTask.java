/*
 * Deferred callback that pairs a realtime voice call engine with one Serializable payload. When
 * invoke runs, the variant decides which static report method receives both. Variants 0 to 5 treat
 * the payload as a String, and any other variant treats it as a Throwable for
 * RealtimeVoiceCallEngine$start$5.reportFailure.
 */
package com.misatia.chat.data;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class RealtimeCallTask implements Function0 {
    /**
     * Typed as Serializable so one field can hold either a String or a Throwable. The matching
     * cast happens in invoke, and a payload that does not fit the variant throws
     * ClassCastException there.
     */
    public final Serializable payload;
    public final RealtimeVoiceCallEngine engine;
    public final int variant;

    public RealtimeCallTask(RealtimeVoiceCallEngine realtimeVoiceCallEngine, Serializable serializable, int i) {
        this.variant = i;
        this.engine = realtimeVoiceCallEngine;
        this.payload = serializable;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = (String) this.payload;
                return RealtimeVoiceCallEngine.reportEndpointError(this.engine, str);
            case 1:
                String str2 = (String) this.payload;
                return RealtimeVoiceCallEngine.reportUserTranscript(this.engine, str2);
            case 2:
                String str3 = (String) this.payload;
                return RealtimeVoiceCallEngine.reportAssistantDelta(this.engine, str3);
            case 3:
                String str4 = (String) this.payload;
                return RealtimeVoiceCallEngine.reportAssistantDoneText(this.engine, str4);
            case 4:
                String str5 = (String) this.payload;
                return RealtimeVoiceCallEngine.reportAssistantDoneEvent(this.engine, str5);
            case 5:
                String str6 = (String) this.payload;
                return RealtimeVoiceCallEngine.reportServerError(this.engine, str6);
            default:
                return RealtimeVoiceCallEngine$start$5.reportFailure(this.engine, (Throwable) this.payload);
        }
    }

}
