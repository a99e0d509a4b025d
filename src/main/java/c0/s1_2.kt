@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation.text (kept as the app's own).
package c0

/** A text drag's observer as launchPressTracking and syncPollOnce call it: [d] when the first pointer goes down, [c] when it lifts or a drag ends. */
interface s1_2 {
    fun c()
    fun d()
}
