/*
 * Lists four blur styles and keeps one static entries object built from values() at class load.
 */
package com.daldemex.backdrop.platform;

import kotlin.enums.EnumEntries;

import n0.k0_2;

public enum BlurStyle {
    NORMAL,
    SOLID,
    OUTER,
    INNER;

    private static final EnumEntries $ENTRIES = k0_2.u(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
