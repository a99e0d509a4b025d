// The Text call and the selection key as the readable Kotlin files name them in this package.
package app.chat.coroutines2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** A selectable item's key, compared with the key its state holds. */
typealias ValueKey = Any

/** material3 Text in its compiled shape (Text.show); the colour packed or as a Color. */
fun Text(
    text: String, modifier: Modifier, color: Any, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = Text.show(
    text, modifier, if (color is Color) color.value.toLong() else color as Long, fontSize, fontWeight, fontFamily,
    letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
)
