package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

/**
 * The app's copy of foundation's TextLinkScope: a text with links, and the state that holds the
 * last layout made of it (an app.text.TextLayoutParams, null until the text is laid out).
 * FlagCheck tells whether that layout was made for this text.
 */
class CompositionKey(val text: AnnotatedString) {
    val layoutState: MutableState<Any?> = mutableStateOf(null)
}

/** The input a layout was made from (TextLayoutResult.layoutInput). */
val TextLayoutResult.input: TextLayoutInput get() = layoutInput
