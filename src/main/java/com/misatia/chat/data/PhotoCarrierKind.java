package com.misatia.chat.data;

import enums.EnumEntries;

import n0.k0_2;

public enum PhotoCarrierKind {
    NONE,
    SELFIE,
    SCENE;

    /**
     * Entries follow declaration order. NONE comes first, ahead of the two photo kinds.
     */
    private static final EnumEntries $ENTRIES = k0_2.u(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
