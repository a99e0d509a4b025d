// ui's graphics context (what a lazy list's measure policy records item layers in) under the
// made-up name app/util/ComposeUtils.kt reads it by.
package graphics

typealias ViewConfiguration = androidx.compose.ui.graphics.GraphicsContext
