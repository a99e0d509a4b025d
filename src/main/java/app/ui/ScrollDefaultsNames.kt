// foundation's scroll types under the made-up names app/util/ComposeUtils.kt uses (ThemeDefaults,
// the composable holder, is Java).
package app.ui

typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** The fling behavior of a lazy list or grid. */
typealias TextStyleHolder = androidx.compose.foundation.gestures.FlingBehavior
