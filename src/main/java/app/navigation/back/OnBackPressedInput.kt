package app.navigation.back

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * The activity's back presses (OnBackPressedDispatcher: the back key, and the platform's back on
 * the activity's own callback) as an input of the back dispatcher, listening while a page can go back.
 */
class OnBackPressedInput(backPresses: OnBackPressedDispatcher) : BackInputHandler() {
    private val callback = object : OnBackPressedCallback(false) {
        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            dispatcher?.dispatchOnStarted(this@OnBackPressedInput, event(backEvent))
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            dispatcher?.dispatchOnProgressed(this@OnBackPressedInput, event(backEvent))
        }

        override fun handleOnBackPressed() {
            dispatcher?.dispatchOnCompleted(this@OnBackPressedInput)
        }

        override fun handleOnBackCancelled() {
            if (dispatcher != null) cancel()
        }
    }

    init {
        backPresses.addCallback(callback)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        callback.isEnabled = enabled
    }

    private fun event(e: BackEventCompat) = NavigationEvent(e.swipeEdge, e.progress, e.touchX, e.touchY, 0L)
}
