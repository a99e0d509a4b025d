// Made-up readable names for the focus manager the recovered text-field code moves focus with.
package focus

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

typealias FocusController = FocusManager
typealias FocusControllerImpl = FocusManager

/** moveFocus with the direction as its int (1 = Next, 2 = Previous, as ImeActionHandler passes them). */
fun FocusManager.moveFocus(direction: Int, force: Boolean): Boolean = when (direction) {
    1 -> moveFocus(FocusDirection.Next)
    2 -> moveFocus(FocusDirection.Previous)
    else -> false
}
