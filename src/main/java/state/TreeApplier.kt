package state

/** The compose runtime's node applier, under the name the copied change-list operations use. */
typealias TreeApplier = androidx.compose.runtime.Applier<*>
