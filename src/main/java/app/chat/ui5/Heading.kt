/*
 * Holds one heading node: its level number and its text.
 */
package app.chat.ui5

data class Heading(val level: Int, val text: String) : ContentNode()
