/*
 * Three photo carrier kinds, NONE, SELFIE and SCENE, with getEntries returning the list built once
 * from values().
 */
package com.misatia.chat.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PhotoCarrierKind {
    NONE,
    SELFIE,
    SCENE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
