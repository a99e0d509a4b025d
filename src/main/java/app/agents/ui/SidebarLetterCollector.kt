/*
 * Maps a vertical touch position on the sidebar to a letter, reports it, and scrolls the list near
 * that letter's header, repeating on every pointer event until no pointer is pressed.
 */
package app.agents.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Collects the letter sidebar's pointer drags and scrolls the list to that
 *  letter's header; reports null once the pointer is released. */
class SidebarLetterCollector(
    private val itemHeight: Float,
    private val letters: ArrayList<Char>,
    private val onLetter: (Char?) -> Unit,
    private val entries: List<Any>,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
) {
    suspend fun AwaitPointerEventScope.collectDrags() {
        val down = awaitFirstDown(requireUnconsumed = false)
        selectLetterAt(down.position.y)
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // An event with no changes falls back to y 0, which selects the first letter.
            selectLetterAt(event.changes.firstOrNull()?.position?.y ?: 0f)
        } while (event.changes.any { it.pressed })
        onLetter(null)
    }

    fun selectLetterAt(y: Float) {
        val maxIndex = letters.lastIndex
        // With itemHeight 20, y 45 gives index 2; positions above or below the sidebar clamp to
        // the first or last letter.
        val index = (y / itemHeight).toInt().coerceIn(0, maxIndex)
        val letter = letters[index]
        onLetter(letter)
        val headerIndex = entries.indexOfFirst { it is LetterHeader && it.letter == letter }
        if (headerIndex >= 0) {
            // Each call launches a separate scroll, to two items past the header.
            scope.launch { ScrollToIndexJob(scrollState, headerIndex, 0).invoke() }
        }
    }
}
