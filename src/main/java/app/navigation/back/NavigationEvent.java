/*
 * An immutable value holding one back-swipe sample: its edge, progress, touch position and frame
 * time. equals compares all five fields, and hashCode mixes the same five.
 */
package app.navigation.back;

import app.hash.Util;
import app.hash.IntHash;

/**
 * Даные из распознователя свайпов навигации.
 */
public final class NavigationEvent {
    /**
     * Сторона, с которой начался свайп.
     */
    public final int swipeEdge;

    /**
     * Прогресс жеста.
     */
    public final float progress;

    /**
     * X-координата события.
     */
    public final float touchX;

    /**
     * Y-координата события.
     */
    public final float touchY;

    /**
     * Время прорисовки кадра в ms.
     */
    public final long frameTimeMillis;

    public NavigationEvent(
            int swipeEdge,
            float progress,
            float touchX,
            float touchY,
            long frameTimeMillis
    ) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        NavigationEvent that = (NavigationEvent) other;
        // The float fields are compared with ==, so an event holding NaN in one of them equals
        // only itself, through the identity check above.
        return touchX == that.touchX &&
                touchY == that.touchY &&
                progress == that.progress &&
                swipeEdge == that.swipeEdge &&
                frameTimeMillis == that.frameTimeMillis;
    }

    @Override
    public final int hashCode() {
        // The hash is built inside out. touchX's hash times 31 is combined with touchY, and that
        // result with progress. IntHash.combine then mixes in swipeEdge, and the Long hash of
        // frameTimeMillis is added last.
        int partial = Util.hashCombine(
                Util.hashCombine(Float.hashCode(touchX) * 31,
                        31,
                        touchY
                ),
                31,
                progress
        );
        return Long.hashCode(frameTimeMillis) + IntHash.combine(
                swipeEdge, partial,
                31
        );
    }

    @Override
    public final String toString() {
        return "NavigationEvent(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + ", frameTimeMillis=" + frameTimeMillis + ")";
    }
}
