@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.ui.callbacks

import androidx.compose.runtime.SlotWriter

/** The runtime's slot-table writer (slots.GroupWriter) under the name TraceCompat uses. */
typealias SlotEditor = slots.GroupWriter

/** The end of the current group. */
val SlotWriter.groupEnd: Int get() = currentGroupEnd
