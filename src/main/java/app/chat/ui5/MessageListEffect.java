/*
 * A recompose callback that draws VoiceScreenUi.drawWaveform again with the captured colors,
 * height and enabled flag.
 */
package app.chat.ui5;

import app.backdrop.AstroColors;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MessageListEffect implements Function2 {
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
        // The flags sent to drawWaveform come from x0.r_2.I(1), not from the Integer passed to
        // invoke, which must still be non-null to pass the cast.
        int updateChangedFlags = x0.r_2.I(1);
        VoiceScreenUi.drawWaveform(this.$colors, this.$height, this.$enabled, (Composer) composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
