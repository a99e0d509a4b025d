/*
 * Holds a fenced code block's language tag and its raw code text.
 */
package app.chat.ui5

data class Code(val lang: String, val code: String) : ContentNode()
