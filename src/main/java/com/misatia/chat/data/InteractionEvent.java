/*
 * Enumerates interaction events from FIRST_CHAT to JEALOUSY. getEntries returns one list built
 * once from values(), in declaration order.
 */
package com.misatia.chat.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InteractionEvent {
    FIRST_CHAT,
    NEW_DAY,
    USER_REPLY,
    AI_PROACTIVE,
    ANNIVERSARY,
    JEALOUSY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
