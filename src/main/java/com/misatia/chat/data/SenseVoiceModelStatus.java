/*
 * Lists the four SenseVoice model states, NOT_INSTALLED, DOWNLOADING, READY and ERROR, through one
 * entry list built from values().
 */
package com.misatia.chat.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SenseVoiceModelStatus {
    NOT_INSTALLED,
    DOWNLOADING,
    READY,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
