/*
 * Function1 that carries one captured string into three callbacks. The variant picks whether the
 * string is combined with a ChatRecord, CompanionStats or AiRoom, and every branch passes it first
 * to the static helper.
 */
package com.misatia.chat.data;

import com.misatia.chat.data.models.ChatRecord;

import kotlin.jvm.functions.Function1;

public final class KeyedFunction implements Function1 {
    /**
     * Passed as the first argument in every branch, including RoomStore.addNote for variant 2,
     * whatever its name suggests.
     */
    public final String sysPrompt;
    public final int variant;


    public KeyedFunction(String str, int i) {
        this.variant = i;
        this.sysPrompt = str;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ChatRecord record = (ChatRecord) obj;
                return MemoryExtractor$extract$2.recordLine(this.sysPrompt, record);
            case 1:
                CompanionStats s = (CompanionStats) obj;
                return CompanionStore.appendEvent(this.sysPrompt, s);
            default:
                AiRoom room = (AiRoom) obj;
                return RoomStore.addNote(this.sysPrompt, room);
        }
    }
}
