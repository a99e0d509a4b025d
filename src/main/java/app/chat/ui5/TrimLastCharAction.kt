package app.chat.ui5

/**
 * Mode 0: trim the last character from a composer buffer, unicode-aware via
 * codePointBefore so a surrogate pair is removed in one step.
 * Other modes pass [text] to the callback unchanged.
 */
class TrimLastCharAction(
    private val onDropLast: (String) -> Unit,
    private val text: String,
    private val mode: Int = 0,
) : () -> Unit {
    override fun invoke() {
        if (mode != 0) {
            onDropLast(text)
            return
        }
        // Empty text triggers no callback at all.
        if (text.isNotEmpty()) {
            // At a surrogate pair, charCount is 2, so both halves go together.
            val cp = Character.codePointBefore(text, text.length)
            onDropLast(text.substring(0, text.length - Character.charCount(cp)))
        }
    }
}
