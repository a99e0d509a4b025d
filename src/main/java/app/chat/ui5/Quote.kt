/*
 * Declares a markdown block holding one text string, compared by value.
 */
package app.chat.ui5

data class Quote(val text: String) : MarkdownBlock()
