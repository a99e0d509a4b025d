package app.chat.ui5;

/**
 * Recomposes showVoiceWave with fixed change flags. The constructor's changed argument is not
 * stored; $default is forwarded as the last argument.
 */
public final class RenderGroup implements x7.e_2 {
    public final int $volume;
    public final boolean $active;
    public final int $default;

    public RenderGroup(int volume, int changed, int defaultMask, boolean active) {
        this.$volume = volume;
        this.$active = active;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x0.k_2 composer = (x0.k_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = x0.r_2.I(1);
        ChatComponentsKt.showVoiceWave(this.$volume, this.$active, composer, updateChangedFlags, this.$default);
        return j7.e0_2.a;
    }
}
