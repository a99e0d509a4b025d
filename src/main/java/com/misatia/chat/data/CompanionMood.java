/*
 * Fixed set of companion moods, each paired with a Chinese display label and an emoji that callers
 * read through the getters or the cached entry list.
 */
package com.misatia.chat.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CompanionMood {
    MISSING("在想你", "🥰"),
    SAD("心情不好", "🥺"),
    ANGRY("有点生气", "😤"),
    ANXIOUS("有点焦虑", "😰"),
    SICK("不太舒服", "🤒"),
    TIRED("有点累", "😮‍💨"),
    HAPPY("今天开心", "😊"),
    BORED("有点无聊", "🥱"),
    NEUTRAL("平静", "💬");

    /**
     * Built once from values(), so getEntries returns the same list on every call, in declaration
     * order from MISSING to NEUTRAL.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;
    private final String emoji;

    CompanionMood(String label, String emoji) {
        this.label = label;
        this.emoji = emoji;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getEmoji() {
        return emoji;
    }
}
