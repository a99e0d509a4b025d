/*
 * An immutable bundle of one particle effect's settings: start and end positions, spread, speed,
 * fade, size and a colour held as a long, all fixed at construction, plus a shared
 * ParticleConfigCompanion.
 */
package app.memory.ui;

public final class ParticleConfig {
    public static final ParticleConfigCompanion Companion = new ParticleConfigCompanion();
    public final long color;
    public final float endX;
    public final float endY;
    public final float fade;
    public final float size;
    public final float speed;
    public final float spread;
    public final float startX;
    public final float startY;

    /**
     * The colour comes last, after the eight floats, which differs from the field listing, so
     * positional calls must follow this order.
     */
    public ParticleConfig(float startX, float startY, float endX, float endY, float spread, float speed, float fade, float size, long color) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.spread = spread;
        this.speed = speed;
        this.fade = fade;
        this.size = size;
        this.color = color;
    }
}
