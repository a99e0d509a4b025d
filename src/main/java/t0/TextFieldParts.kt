@file:Suppress("ClassName")

// R8-shortened names from androidx.compose.material3 (kept as the app's own), with the members
// applyAfterFirstRun calls: values read from [h8_2] are copied into [n_2].
package t0

/** The target that applyAfterFirstRun fills. */
interface n_2 {
    fun a(value: Any?)
    fun d(value: Any?)
}

/** The source that applyAfterFirstRun reads. */
interface h8_2 {
    fun e(): Any?
    fun f(): Any?
}
