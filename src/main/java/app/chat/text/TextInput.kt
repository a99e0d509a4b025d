package app.chat.text

import androidx.compose.ui.text.input.TextFieldValue

/** The lookup field's input as SearchResultsContent's branch 1 reads it. */
class TextInput(val content: TextFieldValue)
