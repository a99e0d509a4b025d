@file:Suppress(
    "ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
)

// The text cursor's draw block (TextFieldCursorKt.cursor, foundation 1.9.1), which R8 merged into
// a class of this package; ComposeContentLambda kind 0 builds it with kind 1.
package c

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * Draws the content, then the cursor line at the selection start with the blink's current alpha
 * (nothing while the alpha is 0); the line is 2 dp wide and kept inside the field's width.
 */
class b_2(
    val cursorAnimation: CursorAnimationState,
    val offsetMapping: OffsetMapping,
    val value: TextFieldValue,
    val state: LegacyTextFieldState,
    val cursorBrush: Brush,
    val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val cursorAlpha = cursorAnimation.cursorAlpha
        if (cursorAlpha != 0f) {
            val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
            val cursorRect = state.layoutResult?.value?.getCursorRect(transformedOffset) ?: Rect(0f, 0f, 0f, 0f)
            val cursorWidth = with(scope) { 2.dp.toPx() }
            val cursorX = (cursorRect.left + cursorWidth / 2)
                .coerceAtMost(scope.size.width - cursorWidth / 2)
                .coerceAtLeast(cursorWidth / 2)
            scope.drawLine(
                cursorBrush, Offset(cursorX, cursorRect.top), Offset(cursorX, cursorRect.bottom), cursorWidth,
                alpha = cursorAlpha,
            )
        }
    }
}
