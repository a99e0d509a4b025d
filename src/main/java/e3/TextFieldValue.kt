@file:Suppress("ClassName")

// TextFieldValue members under their shortened names (ComposeContentLambda kind 0).
package e3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** a = annotatedString, b = selection. */
val TextFieldValue.a: AnnotatedString get() = annotatedString
val TextFieldValue.b: TextRange get() = selection
