package garnerio

/** The persona forms' list split (comma, full-width comma or newline; trimmed, no blanks or
 *  repeats) under the name the save and field actions use: [splitTags]. */
fun splitList(text: String): List<String> = splitTags(text)
