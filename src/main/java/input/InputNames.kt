// Made-up readable name: the layout coordinates a backdrop is drawn for (null when not known).
package input

typealias PointerEvent = androidx.compose.ui.layout.LayoutCoordinates?

/** The text field's value (app.textfield.ValueRange): its text and its selection. */
typealias ValueRange = app.textfield.ValueRange

val androidx.compose.ui.text.input.TextFieldValue.annotated: androidx.compose.ui.text.AnnotatedString get() = annotatedString
val androidx.compose.ui.text.input.TextFieldValue.packed: androidx.compose.ui.text.TextRange get() = selection
