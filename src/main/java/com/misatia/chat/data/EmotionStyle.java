/*
 * String constants for the emotion-style levels, held on a singleton whose private constructor
 * prevents any other instance.
 */
package com.misatia.chat.data;

// 情绪风格档位的取值。
public final class EmotionStyle {
    public static final int $stable = 0;
    public static final EmotionStyle INSTANCE = new EmotionStyle();

    private EmotionStyle() {}

    public static final String STOIC = "stoic";
    public static final String BALANCED = "balanced";
    public static final String SENSITIVE = "sensitive";
    public static final String AFFECTIONATE = "affectionate";

}
