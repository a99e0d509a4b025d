// Made-up readable name for the text field's value (text and selection), under which
// ChatTextBuffer keeps its history.
package app.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

typealias ValueRange = TextFieldValue

val TextFieldValue.content: AnnotatedString get() = annotatedString
