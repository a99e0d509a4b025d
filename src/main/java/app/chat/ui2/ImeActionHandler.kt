/*
 * Turns an IME action code into behaviour. Code 4 runs the `onAction` callback, codes 6 and 5 move
 * focus through the focus controller, and code 7 hides the keyboard. Both lateinit fields must be
 * assigned before `performImeAction`; codes 2 to 7 read `keyboardActions` and would otherwise
 * throw.
 */
package app.chat.ui2

import focus.FocusController
import focus.FocusControllerImpl
import focus.moveFocus
import platform.DefaultKeyboardController
import platform.KeyboardController

/**
 * May be null, in which case action 7 is reported as unhandled.
 */
class ImeActionHandler(@JvmField val keyboardController: KeyboardController?) {
    lateinit var focusManager: FocusController
    lateinit var keyboardActions : OptionalCallback
    /**
     * Returns true when the action was handled. Codes 0 to 7 are accepted, and any other code
     * throws `IllegalStateException`.
     */
    fun performImeAction(actionType: Int): Boolean {
        // Only action 4 has a callback; the other actions just require keyboardActions to be set
        val cb : ((ImeActionHandler) -> Unit)? = when(actionType){
            7 -> { keyboardActions; null }
            2 -> { keyboardActions; null }
            6 -> { keyboardActions; null }
            5 -> { keyboardActions; null }
            3 -> { keyboardActions; null }
            4 -> keyboardActions.onAction
            // Codes 1 and 0 never touch the lateinit fields and always end up returning false.
            1 -> null
            0 -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }

        // The callback receives this handler. If `onAction` is null, action 4 falls through and
        // returns false.
        if (cb != null) {
            cb(this)
            return true
        }

        val directionCb = when (actionType) {
            6 -> {
                // The focus manager must actually be a `FocusControllerImpl`, or this cast throws.
                // Code 6 passes 1 to `moveFocus` and code 5 passes 2.
                val nativeFocusManager = (focusManager as FocusControllerImpl)
                nativeFocusManager.moveFocus(1, true)
                true
            }
            5 -> {
                val nativeFocusManager = (focusManager as FocusControllerImpl)
                nativeFocusManager.moveFocus(2, true)
                true
            }
            else -> false
        }

        if (directionCb) return true

        if (actionType == 7) {
            // Hiding requires the controller to be a `DefaultKeyboardController`.
            if (keyboardController != null) {
                (keyboardController as DefaultKeyboardController).hide()
                return true
            }
        }

        return false
    }

}
