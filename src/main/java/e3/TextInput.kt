/*
 * Aliases TextFieldValue and OffsetMapping under short names for other code.
 */
@file:Suppress("ClassName")

package e3

typealias w_2 = androidx.compose.ui.text.input.TextFieldValue
typealias p_2 = androidx.compose.ui.text.input.OffsetMapping
