@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.ui.node (kept as the app's own).
package o2

/** A first-run flag: null or false until the first run has passed (applyAfterFirstRun). */
class v1_2 {
    @JvmField var a: Boolean? = null
}
