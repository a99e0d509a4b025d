/*
 * Two static helpers: one casts an object to the accessibility services state listener type, and
 * one writes a float uniform to a runtime shader.
 */
package app.shader;

import android.graphics.RuntimeShader;
import android.view.accessibility.AccessibilityManager;

/**
 * Вспомогательные вызовы для слушателя служб специальных возможностей и шейдера.
 */
public abstract class ShaderAccessibility {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener toAccessibilityListener(
            Object listener
    ) {
        // Throws ClassCastException for any object of another type; null is returned as null.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static void setLightAngle(RuntimeShader shader, float lightAngle) {
        // The shader source must declare a float uniform named lightAngle, or setFloatUniform
        // throws.
        shader.setFloatUniform("lightAngle", lightAngle);
    }
}
