@file:Suppress("FunctionName")

// androidx.compose.foundation.text statics under the c0 names R8 gave them.
package c0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * KeyboardOptions(keyboardType, imeAction) as R8 kept its $default constructor: the mask's bit 2
 * leaves the keyboard type at its default, bit 3 the IME action (the other parameters always are).
 */
fun h1_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (mask and 4 == 0) keyboardTypeOf(keyboardType) else KeyboardType.Unspecified,
    imeAction = if (mask and 8 == 0) imeActionOf(imeAction) else ImeAction.Unspecified,
)

/** KeyboardType from its int (0 Unspecified, 1 Text ... 9 Decimal). */
fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
    1 -> KeyboardType.Text
    2 -> KeyboardType.Ascii
    3 -> KeyboardType.Number
    4 -> KeyboardType.Phone
    5 -> KeyboardType.Uri
    6 -> KeyboardType.Email
    7 -> KeyboardType.Password
    8 -> KeyboardType.NumberPassword
    9 -> KeyboardType.Decimal
    else -> KeyboardType.Unspecified
}

/** ImeAction from its int (-1 Unspecified, 1 Default, 0 None, 2 Go ... 7 Done). */
fun imeActionOf(value: Int): ImeAction = when (value) {
    0 -> ImeAction.None
    1 -> ImeAction.Default
    2 -> ImeAction.Go
    3 -> ImeAction.Search
    4 -> ImeAction.Send
    5 -> ImeAction.Previous
    6 -> ImeAction.Next
    7 -> ImeAction.Done
    else -> ImeAction.Unspecified
}
