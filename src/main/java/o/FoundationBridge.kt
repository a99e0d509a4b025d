/*
 * Gives Java callers static entry points to Compose foundation modifiers and Image. Colours arrive
 * as packed Long bits and widths as plain floats, and each is turned into a Color or Dp before the
 * call is delegated. A flag picks the scroll direction, and ImageBitmapBridge puts Modifier and
 * ContentScale.Fit in place of a null modifier or content scale.
 */
@file:Suppress("FunctionName")

// Bridges for the Java holder o_2 (androidx.compose.foundation functions whose Color/Dp
// parameters give them hyphenated JVM names, and composables called with an explicit composer).
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Indication
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

object FoundationBridge {
    /**
     * toULong() keeps the Long's bits as they are, so the caller must pass Color's packed value
     * rather than a plain ARGB number.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick)

    /**
     * Passes null for the role argument that sits between onClickLabel and onClick in the library
     * signature.
     */
    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel, null, onClick)

    @JvmStatic
    fun scroll(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)
}

/** Image(bitmap, contentDescription, modifier, contentScale). */
@Composable
@JvmName("imageBitmap")
fun ImageBitmapBridge(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?) {
    // A null modifier becomes the empty Modifier and a null scale becomes Fit.
    Image(bitmap, contentDescription, modifier ?: Modifier, contentScale = contentScale ?: ContentScale.Fit)
}
