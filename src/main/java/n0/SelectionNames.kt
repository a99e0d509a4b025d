@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation.text (kept as the app's own: the library's
// class is internal).
package n0

import android.content.Context
import android.view.textclassifier.TextClassifier

/**
 * The text classification request the selection behaviour keeps: the context (b), the kind of
 * text widget (c: 0 edit text, 1 text view) and the session opened for it (f).
 */
class p_2(@JvmField val b: Context, @JvmField val c: Enum<*>, @JvmField var f: TextClassifier? = null)

/** TextSelectionColors. */
typealias g1_2 = androidx.compose.foundation.text.selection.TextSelectionColors

/** LocalTextSelectionColors. */
object h1_2 {
    @JvmField
    val a = androidx.compose.foundation.text.selection.LocalTextSelectionColors
}
