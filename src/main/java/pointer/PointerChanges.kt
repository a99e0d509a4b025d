package pointer

import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/** Compose's pointer change and its historical samples. */
typealias PointerChange = PointerInputChange
typealias HistoricalSample = HistoricalChange

val PointerInputChange.history: List<HistoricalChange> get() = historical

/** The press started or ended with this change, consumed or not. */
object PointerChanges {
    @JvmStatic fun startedPress(change: PointerInputChange): Boolean = change.changedToDownIgnoreConsumed()
    @JvmStatic fun endedPress(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()
}
