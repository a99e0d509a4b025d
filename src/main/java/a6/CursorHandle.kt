@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// The drawing half of foundation's drawCursorHandle (AndroidCursorHandle.android.kt), which R8
// merged into a6.b_2 kind 7: Color/Size values give its calls hyphenated JVM names, so the Java
// lambda group hands the drawing here.
package a6

import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.foundation.text.selection.TextSelectionColors

object CursorHandle {
    /** The handle color of the text selection colors, as a packed Color. */
    @JvmStatic
    fun handleColor(colors: TextSelectionColors): Long = colors.handleColor.value.toLong()

    /** A round handle with one square corner, drawn over the content in [handleColor]. */
    @JvmStatic
    fun draw(handleColor: Long): Modifier = Modifier.drawWithCache {
        val radius = size.width / 2f
        val imageBitmap = createHandleImage(radius)
        val colorFilter = ColorFilter.tint(Color(handleColor.toULong()))
        onDrawWithContent {
            drawContent()
            withTransform({
                translate(left = radius)
                rotate(degrees = 45f, pivot = Offset.Zero)
            }) {
                drawImage(imageBitmap, colorFilter = colorFilter)
            }
        }
    }
}
