package app.chat.ui5;

import app.backdrop.AstroColors;

/**
 * Draws the waveform with fixed change flags. The constructor's changed argument is dropped and
 * never stored.
 */
public final class MessageListEffect implements x7.e_2 {
    public final AstroColors $colors;
    public final boolean $enabled;
    public final long $height;

    public MessageListEffect(int changed, long height, AstroColors colors, boolean enabled) {
        this.$colors = colors;
        this.$height = height;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        ((Integer) obj).getClass();
        // The incoming Integer is only null-checked; the flags passed on do not depend on it.
        int updateChangedFlags = x0.r_2.I(1);
        VoiceScreenUi.drawWaveform(this.$colors, this.$height, this.$enabled, (x0.k_2) composer, updateChangedFlags);
        return j7.e0_2.a;
    }
}
