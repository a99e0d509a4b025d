package com.misatia.chat.data;

import enums.EnumEntries;

import n0.k0_2;

/**
 * ERROR is a separate state from NOT_INSTALLED, so a failed download is still distinguishable.
 */
public enum SenseVoiceModelStatus {
    NOT_INSTALLED,
    DOWNLOADING,
    READY,
    ERROR;

    private static final EnumEntries $ENTRIES = k0_2.u(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
