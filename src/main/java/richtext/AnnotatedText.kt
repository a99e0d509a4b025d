package richtext

import androidx.compose.ui.text.TextRange

/** Compose's annotated string. */
typealias AnnotatedText = androidx.compose.ui.text.AnnotatedString

/** The ends of a selection in text order (TextRange.min and max). */
object PackedIntUtil {
    @JvmStatic fun start(range: TextRange): Int = range.min
    @JvmStatic fun end(range: TextRange): Int = range.max
}
