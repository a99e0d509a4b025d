@file:Suppress("ClassName", "FunctionName")

// TextRange members under their shortened names (ComposeContentLambda kind 0).
package z2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange

/** TextRange.collapsed, called as the static l0_2.c(range). */
fun TextRange.Companion.c(range: TextRange): Boolean = range.collapsed

/** Boxing a TextRange (a no-op on the Kotlin side). */
fun l0_2(range: TextRange): TextRange = range

/** A range's start and end (b, c). */
val androidx.compose.ui.text.AnnotatedString.Range<*>.b: Int get() = start
val androidx.compose.ui.text.AnnotatedString.Range<*>.c: Int get() = end

/** TextRangeKt: b(start, end) = TextRange(start, end). */
object d0_2 {
    fun b(start: Int, end: Int): TextRange = TextRange(start, end)
}

/** TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle). */
fun k0_2(style: SpanStyle?, focused: SpanStyle?, hovered: SpanStyle?, pressed: SpanStyle?) = TextLinkStyles(style, focused, hovered, pressed)

/** AnnotatedString(annotations, text). */
@Suppress("UNCHECKED_CAST")
fun g_2(annotations: List<*>?, text: String) =
    AnnotatedString(text, (annotations ?: emptyList<Any>()) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>)

/** A saver's restore function, as j_3 (and i) of the saver. */
@Suppress("UNCHECKED_CAST")
val Saver<*, *>.j_3: (Any) -> Any? get() = { (this as Saver<Any?, Any>).restore(it) }
val Saver<*, *>.i: (Any) -> Any? get() = j_3
