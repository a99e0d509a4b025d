@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package slots

/** The compose runtime's slot-table writer and group anchor, under the names the copied change-list operations use. */
typealias GroupWriter = androidx.compose.runtime.SlotWriter
typealias GroupAnchor = androidx.compose.runtime.Anchor
