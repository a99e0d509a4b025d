package com.misatia.chat.data;

import enums.EnumEntries;

import n0.k0_2;

public enum InteractionEvent {
    FIRST_CHAT,
    NEW_DAY,
    USER_REPLY,
    AI_PROACTIVE,
    ANNIVERSARY,
    JEALOUSY;

    /**
     * Entries follow declaration order, so reordering the constants changes that order.
     */
    private static final EnumEntries $ENTRIES = k0_2.u(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
