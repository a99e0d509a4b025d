package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Canvas;

/**
 * ui-graphics' EmptyCanvas, an internal object: the canvas that draw/CanvasDrawScope.kt's
 * params hold (as draw.EmptyCanvas) until a real one is attached.
 */
public final class DrawScopeAccess {
    private DrawScopeAccess() {
    }

    public static Canvas emptyCanvas() {
        return EmptyCanvas.INSTANCE;
    }
}
