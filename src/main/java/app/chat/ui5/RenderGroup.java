/*
 * A recompose callback that calls ChatComponentsKt.showVoiceWave again with the captured volume,
 * active flag and default mask, using flags from x0.r_2.I(1).
 */
package app.chat.ui5;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RenderGroup implements Function2 {
    public final int $volume;
    public final boolean $active;
    public final int $default;

    /**
     * Only volume, active and defaultMask are kept; $default is passed after the flags as
     * showVoiceWave's last argument.
     */
    public RenderGroup(int volume, int changed, int defaultMask, boolean active) {
        this.$volume = volume;
        this.$active = active;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = x0.r_2.I(1);
        ChatComponentsKt.showVoiceWave(this.$volume, this.$active, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
