/*
 * Creates six glow-sprite bitmaps eagerly whenever an instance is constructed, each from
 * StarRenderer.createGlowSprite with its own colour. Five use size 96 and errorColor uses 128.
 * Each field holds an ImageBitmap, not a colour.
 */
package app.memory.ui;

public final class MemoryColorPalette {
    public final androidx.compose.ui.graphics.ImageBitmap primaryColor = StarRenderer.createGlowSprite(v1.e0_2.e(4283881727L), 96);
    public final androidx.compose.ui.graphics.ImageBitmap secondaryColor = StarRenderer.createGlowSprite(v1.e0_2.e(4285442303L), 96);
    public final androidx.compose.ui.graphics.ImageBitmap tertiaryColor = StarRenderer.createGlowSprite(v1.e0_2.e(4287323382L), 96);
    public final androidx.compose.ui.graphics.ImageBitmap accentColor = StarRenderer.createGlowSprite(v1.e0_2.e(4294296939L), 96);
    public final androidx.compose.ui.graphics.ImageBitmap surfaceColor = StarRenderer.createGlowSprite(v1.e0_2.e(4291814143L), 96);
    public final androidx.compose.ui.graphics.ImageBitmap errorColor = StarRenderer.createGlowSprite(v1.e0_2.e(4293588735L), 128);
}
