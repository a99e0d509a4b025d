package w0;

/**
 * The motion-scheme keys that the recovered material3 code names (its MotionSchemeKeyTokens);
 * material3 1.3.2 here has no motion scheme, so app.chat.coroutines2.q5_2.l gives each key's spec.
 */
public enum r_2 {
    DefaultEffects
}
