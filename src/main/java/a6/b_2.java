package a6;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import contextmenu.ContextMenuColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import o.FoundationBridge;
import u.LayoutBridge;
import u.b1_2;

/**
 * Composable lambdas R8 merged into one class; kind picks the body. 7: foundation's
 * drawCursorHandle (Modifier.composed factory: the handle drawn in the selection colors' handle
 * color, ScaleDefaults' cursor handle); 14: the context menu's separator (ContextMenuDefaults), a
 * full-width 1 dp line in the menu's icon color with 8 dp above and below. Kind 22 is navigation3's
 * scene lambda (r4.a_2), whose library navigation3-ui no registry serves: r4.a_2 stays out of the
 * build, so that kind has no body here.
 */
public final class b_2 implements Function3 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = (Integer) changedValue;
        switch (kind) {
            case 7: {
                Modifier modifier = (Modifier) first;
                composer.startReplaceGroup(-2126899193);
                long handleColor = CursorHandle.handleColor((TextSelectionColors) composer.consume(TextSelectionColorsKt.getLocalTextSelectionColors()));
                // The drawing is kept while the color stays the same.
                boolean colorChanged = composer.changed(handleColor);
                Object drawing = composer.rememberedValue();
                if (colorChanged || drawing == Composer.Companion.getEmpty()) {
                    drawing = CursorHandle.draw(handleColor);
                    composer.updateRememberedValue(drawing);
                }
                Modifier result = modifier.then((Modifier) drawing);
                composer.endReplaceGroup();
                return result;
            }
            case 14: {
                ContextMenuColors colors = (ContextMenuColors) first;
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty |= composer.changed(colors) ? 4 : 2;
                }
                if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
                    Modifier line = b1_2.f(b1_2.d(LayoutBridge.padding(Modifier.Companion, 0f, 8f), 1f), 1f);
                    BoxKt.Box(FoundationBridge.background(line, colors.iconColor, RectangleShapeKt.getRectangleShape()), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("a6.b_2 kind " + kind + " has no body in this build");
        }
    }
}
