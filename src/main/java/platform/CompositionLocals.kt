// ui's composition locals that app/util/ComposeUtils.kt's lazy list reads, under its made-up names.
package platform

object CompositionLocals {
    @JvmField
    val LocalViewConfiguration = androidx.compose.ui.platform.LocalGraphicsContext

    @JvmField
    val LocalScrollCaptureInProgress = androidx.compose.ui.platform.LocalScrollCaptureInProgress
}
