/*
 * Static helpers that write named inputs into an Android RuntimeShader and wrap the shader as a
 * RenderEffect. Each setter passes its value straight through under a fixed name. That name must
 * match a uniform declared in the shader source, or the platform call throws
 * IllegalArgumentException. A caller sets the uniforms it needs through these methods, then passes
 * the shader to createContentEffect. One helper only creates an EditorBoundsInfo builder and has
 * nothing to do with shaders.
 */
package com.skydoves.cloudy;

import android.graphics.BitmapShader;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class ShaderUniforms {

    /**
     * The string names the shader uniform that receives the content the effect is drawn over, so
     * the shader source must declare a shader input called content.
     */
    public static android.graphics.RenderEffect createContentEffect(android.graphics.RuntimeShader runtimeShader) {
        return RenderEffect.createRuntimeShaderEffect(runtimeShader, "content");
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void setChromaticAberration(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("chromaticAberration", value);
    }

    /**
     * The array is sent as one uniform, so its length must match the size declared in the shader.
     */
    public static void setCornerRadii(RuntimeShader runtimeShader, float[] radii) {
        runtimeShader.setFloatUniform("cornerRadii", radii);
    }

    /**
     * Writes 1.0 to the same uniform as setChromaticAberration, so whichever of the two runs last
     * decides the value.
     */
    public static void setDefaultChromaticAberration(RuntimeShader runtimeShader) {
        runtimeShader.setFloatUniform("chromaticAberration", 1.0f);
    }

    public static void setDepthEffect(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("depthEffect", value);
    }

    public static void setDistortionAmount(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("distortionAmount", value);
    }

    public static void setFadeEnd(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("fadeEnd", value);
    }

    public static void setFadeStart(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("fadeStart", value);
    }

    /**
     * Two-value uniforms such as offset, size and sdfTexSize take x then y as one float2.
     */
    public static void setOffset(RuntimeShader runtimeShader, float x, float y) {
        runtimeShader.setFloatUniform("offset", x, y);
    }

    public static void setPower(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("power", value);
    }

    public static void setRefractionAmount(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("refractionAmount", value);
    }

    public static void setRefractionHeight(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("refractionHeight", value);
    }

    public static void setSaturation(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("saturation", value);
    }

    public static void setSdfTexSize(RuntimeShader runtimeShader, float x, float y) {
        runtimeShader.setFloatUniform("sdfTexSize", x, y);
    }

    /**
     * Binds a bitmap as the child shader sdfTex rather than as a float uniform; its dimensions go
     * separately through setSdfTexSize.
     */
    public static void setSdfTexture(RuntimeShader runtimeShader, BitmapShader bitmapShader) {
        runtimeShader.setInputBuffer("sdfTex", bitmapShader);
    }

    public static void setSize(RuntimeShader runtimeShader, float x, float y) {
        runtimeShader.setFloatUniform("size", x, y);
    }

    /**
     * The int is a packed ARGB color, passed through the color-uniform call instead of as separate
     * floats.
     */
    public static void setTint(RuntimeShader runtimeShader, int color) {
        runtimeShader.setColorUniform("tint", color);
    }

    public static void setTintIntensity(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("tintIntensity", value);
    }

    public static void setVignetteStrength(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("vignetteStrength", value);
    }

    public static void setReflectionStrength(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("reflectionStrength", value);
    }

    public static void setContrast(RuntimeShader runtimeShader, float value) {
        runtimeShader.setFloatUniform("contrast", value);
    }
}
