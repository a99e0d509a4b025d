@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation.text (kept as the app's own).
package c0

/** A text drag's observer as launchPressTracking and syncPollOnce call it: [c] when a drag ends, [d] when the press lifts. */
interface s1_2 {
    fun c()
    fun d()
}
