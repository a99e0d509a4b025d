@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

// The members SwitchFunction1 calls under names Java can't write (value-class mangling): the text
// field's tap (foundation's internal TextLayoutResultProxy and TextFieldSelectionManager, reached
// with the compiler's visibility checks suppressed) and the dropdown menu's layer origin.
package app.chat.ui2

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

object TextFieldTapNames {
    /** requestFocus() (its Java form is hidden; the Kotlin one has a hyphenated JVM name). */
    @JvmStatic
    fun requestFocus(requester: FocusRequester) = requester.requestFocus()

    /** getOffsetForPosition(position, coerceInVisibleBounds) (c0.m2_2.b), the position packed. */
    @JvmStatic
    fun offsetForPosition(layout: TextLayoutResultProxy, position: Long, coerceInVisibleBounds: Boolean): Int =
        layout.getOffsetForPosition(Offset(position), coerceInVisibleBounds)

    /** deselect(position) (n0.z0_2.g), the position boxed. */
    @JvmStatic
    fun deselect(manager: TextFieldSelectionManager, position: Any?) = manager.deselect(position as Offset?)

    /** value.copy(selection = TextRange(start, end)) (e3.w_2.a with mask 5). */
    @JvmStatic
    fun withSelection(value: TextFieldValue, start: Int, end: Int): TextFieldValue = value.copy(selection = TextRange(start, end))

    /** layer.transformOrigin = origin, the origin boxed. */
    @JvmStatic
    fun setTransformOrigin(layer: GraphicsLayerScope, origin: Any?) {
        layer.transformOrigin = origin as TransformOrigin
    }
}
