// ui-text's TextLayoutResult under the name FlagCheck gives it.
package app.text

typealias TextLayoutParams = androidx.compose.ui.text.TextLayoutResult
