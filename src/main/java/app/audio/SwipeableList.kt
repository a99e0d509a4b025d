@file:Suppress("FunctionName", "UNCHECKED_CAST")

package app.audio

import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/** A swipe menu's action as ChatMenuContent builds it: the colour as its packed long. */
fun SwipeAction(label: String, color: Long, onClick: Function0<*>): SwipeAction =
    SwipeAction(label, Color(color.toULong()), onClick as Function0<Unit>)

/**
 * A row that a swipe to the left slides aside to show [actions] behind it, one coloured button each
 * in order; PointerHandler drags it (SwipeDragHandler keeps the row between the buttons' width and
 * 0), letting go settles it open (past half way) or shut, and a button's click shuts it and runs the action.
 */
fun SwipeableList(actions: List<SwipeAction>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { SwipeRow(actions, content as @Composable () -> Unit) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun SwipeRow(actions: List<SwipeAction>, content: @Composable () -> Unit) {
    val buttonWidth = 72.dp
    val maxOffset = with(LocalDensity.current) { buttonWidth.toPx() } * actions.size
    val offset = remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    val settle = { open: Boolean ->
        scope.launch { animate(offset.floatValue, if (open) -maxOffset else 0f) { value, _ -> offset.floatValue = value } }
    }
    Box(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        Row(Modifier.align(Alignment.CenterEnd).fillMaxHeight()) {
            for (action in actions) {
                Box(
                    Modifier.width(buttonWidth).fillMaxHeight().background(action.color).clickable {
                        settle(false)
                        action.onClick()
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(action.label, color = Color.White, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
        Box(
            Modifier
                .offset { IntOffset(offset.floatValue.roundToInt(), 0) }
                .pointerInput(maxOffset, PointerHandler(scope, maxOffset, offset)),
        ) {
            content()
        }
    }
}
