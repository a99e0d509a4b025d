/*
 * Maps a text field's key events to editing commands by testing modifier combinations in a fixed
 * order. The first modifier branch that matches decides the result. Any key that branch leaves
 * unlisted goes to the wrapped common mapping.
 */
@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package y6

import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key

/**
 * A class R8 merged (its kind 6, in FontResolver, is ui-text's PlatformFontFamilyTypefaceAdapter).
 * Kind 3 is foundation's defaultKeyMapping (SpringDefaults.springSpec): ctrl (and shift+ctrl) word
 * and paragraph moves, ctrl+H, ctrl+delete/backspace/backslash, shift+home/end and alt+delete/backspace;
 * any other key goes to [common].
 */
class p_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val common: KeyMapping) : KeyMapping {
    /**
     * An unlisted key inside the chosen branch yields null, and the elvis then asks common; no
     * later branch is tried, so ctrl+shift+H reaches common, not DELETE_PREV_CHAR.
     */
    override fun map(event: KeyEvent): KeyCommand? = when {
        // This branch comes before ctrl alone, so ctrl+shift+Left selects a word instead of only
        // moving past it.
        event.isShiftPressed && event.isCtrlPressed -> when (event.key) {
            MappedKeys.DirectionLeft -> KeyCommand.SELECT_LEFT_WORD
            MappedKeys.DirectionRight -> KeyCommand.SELECT_RIGHT_WORD
            MappedKeys.DirectionUp -> KeyCommand.SELECT_PREV_PARAGRAPH
            MappedKeys.DirectionDown -> KeyCommand.SELECT_NEXT_PARAGRAPH
            else -> null
        }
        event.isCtrlPressed -> when (event.key) {
            MappedKeys.DirectionLeft -> KeyCommand.LEFT_WORD
            MappedKeys.DirectionRight -> KeyCommand.RIGHT_WORD
            MappedKeys.DirectionUp -> KeyCommand.PREV_PARAGRAPH
            MappedKeys.DirectionDown -> KeyCommand.NEXT_PARAGRAPH
            MappedKeys.H -> KeyCommand.DELETE_PREV_CHAR
            MappedKeys.Delete -> KeyCommand.DELETE_NEXT_WORD
            MappedKeys.Backspace -> KeyCommand.DELETE_PREV_WORD
            MappedKeys.Backslash -> KeyCommand.DESELECT
            else -> null
        }
        // This branch is reached only without ctrl. So ctrl+shift+Home gets null from the first
        // branch and goes to common.
        event.isShiftPressed -> when (event.key) {
            MappedKeys.MoveHome -> KeyCommand.SELECT_LINE_START
            MappedKeys.MoveEnd -> KeyCommand.SELECT_LINE_END
            else -> null
        }
        // This branch is reached only with neither ctrl nor shift held, so alt+shift+Backspace
        // stops in the shift branch and falls to common.
        event.isAltPressed -> when (event.key) {
            MappedKeys.Backspace -> KeyCommand.DELETE_FROM_LINE_START
            MappedKeys.Delete -> KeyCommand.DELETE_TO_LINE_END
            else -> null
        }
        else -> null
    } ?: common.map(event)
}
